package registration;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class CountryPickerViewModelProvider implements Factory {
  /**
   * The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
   */
  public static String resolveCountryPickerViewModel() {
    return (String) Preconditions.checkNotNullFromProvides(CountryPickerViewModelClassName.countryPickerViewModelName());
  }
}
