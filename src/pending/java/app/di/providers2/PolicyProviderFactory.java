/*
 * Provider for RulesModule.policyRules() as TeamFormatArgs; create returns one shared instance,
 * built lazily through the nested holder class, and get delegates to the static providePolicy.
 */
package app.di.providers2;

public final class PolicyProviderFactory implements ki.b_2 {
  public static PolicyProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TeamFormatArgs providePolicy() {
    return (TeamFormatArgs) ki.d_2.c(RulesModule.policyRules(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TeamFormatArgs get() {
    return providePolicy();
  }

  private abstract static class InstanceHolder {
    private static final PolicyProviderFactory INSTANCE = new PolicyProviderFactory();
  }
}
