/*
 * Sets the two dependencies of a RegistrationVerificationCodeFragment: DevicePreferences goes into
 * devicePrefs and SharedPreferencesSession goes into appPrefs. The two setters are independent, so
 * a fully injected fragment needs both to be called.
 */
package registration;

import app.session.DevicePreferences;
import app.session.SharedPreferencesSession;
import com.lanrenor.platinumleague.registration.RegistrationVerificationCodeFragment;

public abstract class VerificationCodeFragmentInjections {
  public static void setVerificationCodeFirstDependency(
      RegistrationVerificationCodeFragment instance, DevicePreferences dependency) {
    instance.devicePrefs = dependency;
  }

  public static void setVerificationCodeSecondDependency(
      RegistrationVerificationCodeFragment instance, SharedPreferencesSession dependency) {
    instance.appPrefs = dependency;
  }
}
