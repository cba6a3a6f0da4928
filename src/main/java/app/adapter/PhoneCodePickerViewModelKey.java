package app.adapter;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class PhoneCodePickerViewModelKey implements Factory {
  /**
   * Returns the view model class name after Preconditions.checkNotNullFromProvides.
   */
  public static String resolveViewModelClass() {
    return Preconditions.checkNotNullFromProvides(PhoneCodePickerViewModelNames.getViewModelClassName());
  }
}
