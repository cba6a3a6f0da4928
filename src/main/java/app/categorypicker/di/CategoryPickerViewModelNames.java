/*
 * Returns the fixed fully qualified CategoryPickerViewModel class name that
 * CategoryPickerViewModelKey resolves.
 */
package app.categorypicker.di;

public abstract class CategoryPickerViewModelNames {
  public static String getViewModelClassName() {
    return "com.lanrenor.platinumleague.gymnastlist.management.categorypicker.CategoryPickerViewModel";
  }
}
