/*
 * Declares the injection entry point for a RegistrationVerificationCodeFragment instance.
 */
package registration;

import com.lanrenor.platinumleague.registration.RegistrationVerificationCodeFragment;

public interface VerificationCodeFragmentInjector {
  void injectVerificationCodeFragment(RegistrationVerificationCodeFragment registrationVerificationCodeFragment);
}
