/*
 * Declares the injection entry point for a RegistrationPhoneNumberFragment instance.
 */
package registration;

import com.lanrenor.platinumleague.registration.RegistrationPhoneNumberFragment;

public interface PhoneNumberFragmentInjector {
  void injectPhoneNumberFragment(RegistrationPhoneNumberFragment registrationPhoneNumberFragment);
}
