/*
 * Returns the fully qualified class name of the registration ViewModel.
 */
package registration;

public abstract class RegistrationViewModelClassName {
  public static String registrationViewModelName() {
    return "com.lanrenor.platinumleague.registration.RegistrationViewModel";
  }
}
