package app.categorypicker.di;

import provision.ProvisionChecks;

import inject.Injectable;

public abstract class CategoryPickerViewModelKey implements Injectable {
  /**
   * Returns the view model class name after passing it through ProvisionChecks.checkNotNull.
   */
  public static String resolveViewModelClass() {
    return (String) ProvisionChecks.checkNotNull(CategoryPickerViewModelNames.getViewModelClassName());
  }
}
