/*
 * Declares the injection entry point for a RegistrationPassLoginFragment instance.
 */
package registration;

import com.lanrenor.platinumleague.registration.RegistrationPassLoginFragment;

public interface PassLoginFragmentInjector {
  void injectPassLoginFragment(RegistrationPassLoginFragment registrationPassLoginFragment);
}
