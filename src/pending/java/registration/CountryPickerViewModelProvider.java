package registration;

import lu.b_2;

public abstract class CountryPickerViewModelProvider implements nw.a_2 {
  /**
   * The cast throws ClassCastException if b_2.d returns anything but a String.
   */
  public static String resolveCountryPickerViewModel() {
    return (String) b_2.d(CountryPickerViewModelClassName.countryPickerViewModelName());
  }
}
