package app.categorypicker.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class CategoryPickerViewModelKey implements Factory {
  /**
   * Returns the view model class name after passing it through Preconditions.checkNotNullFromProvides.
   */
  public static String resolveViewModelClass() {
    return Preconditions.checkNotNullFromProvides(CategoryPickerViewModelNames.getViewModelClassName());
  }
}
