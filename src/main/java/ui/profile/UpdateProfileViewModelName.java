/*
 * Supplies the fully qualified class name that UpdateProfileViewModelRegistry.getViewModelKey
 * returns.
 */
package ui.profile;

public abstract class UpdateProfileViewModelName {
  public static String getViewModelClassName() {
    return "com.lanrenor.platinumleague.updateprofile.UpdateProfileViewModel";
  }
}
