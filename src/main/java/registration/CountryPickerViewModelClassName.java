/*
 * Returns the fully qualified class name of the country-picker ViewModel.
 */
package registration;

public abstract class CountryPickerViewModelClassName {
  public static String countryPickerViewModelName() {
    return "com.lanrenor.platinumleague.registration.RegistrationCountryPickerViewModel";
  }
}
