/*
 * Hilt component method that injects dependencies into a CountryPickerFragment.
 */
package state.function;

import com.lanrenor.platinumleague.country_picker.CountryPickerFragment;

public interface CountryPickerFragmentInjector {
	void inject(CountryPickerFragment fragment);
}
