/*
 * Injection target that the Hilt base fragment casts its component to for a
 * PhoneCodePickerFragment.
 */
package app.adapter;

import com.lanrenor.platinumleague.phone_number_picker.PhoneCodePickerFragment;

public interface PhoneCodePickerEntryPoint {
  void inject(PhoneCodePickerFragment fragment);
}
