/*
 * Lets CategoryPickerHiltFragment inject a CategoryPickerDialogFragment by casting its component
 * to this.
 */
package app.categorypicker.di;

import com.lanrenor.platinumleague.gymnastlist.management.categorypicker.CategoryPickerDialogFragment;

public interface CategoryPickerEntryPoint {
  void inject(CategoryPickerDialogFragment fragment);
}
