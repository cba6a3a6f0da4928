/*
 * Provider for RulesModule.rules() as TeamFormatArgs; create returns a single instance kept in a
 * lazily loaded holder class, and get simply calls provideRules.
 */
package app.di.providers2;

public final class RulesProviderFactory implements ki.b_2 {
  public static RulesProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TeamFormatArgs provideRules() {
    return (TeamFormatArgs) ki.d_2.c(RulesModule.rules(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TeamFormatArgs get() {
    return provideRules();
  }

  private abstract static class InstanceHolder {
    private static final RulesProviderFactory INSTANCE = new RulesProviderFactory();
  }
}
