/*
 * Hilt component method that injects dependencies into a RegistrationCountryPickerFragment
 * instance.
 */
package state.wrapper;

import com.lanrenor.platinumleague.registration.countrypicker.RegistrationCountryPickerFragment;

public interface RegistrationCountryPickerFragmentInjector {
	void inject(RegistrationCountryPickerFragment fragment);
}
