/*
 * Assigns a DevicePreferences instance to a RegistrationPassLoginFragment's devicePrefs field,
 * which must therefore be visible from this package.
 */
package registration;

import app.session.DevicePreferences;
import com.lanrenor.platinumleague.registration.RegistrationPassLoginFragment;

public abstract class PassLoginFragmentInjections {
  public static void injectPassLoginDependency(RegistrationPassLoginFragment instance,
      DevicePreferences dependency) {
    instance.devicePrefs = dependency;
  }
}
