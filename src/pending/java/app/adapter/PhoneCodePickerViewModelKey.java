package app.adapter;

import provision.ProvisionChecks;

import inject.Injectable;

public abstract class PhoneCodePickerViewModelKey implements Injectable {
  /**
   * Returns the view model class name after ProvisionChecks.checkNotNull.
   */
  public static String resolveViewModelClass() {
    return (String) ProvisionChecks.checkNotNull(PhoneCodePickerViewModelNames.getViewModelClassName());
  }
}
