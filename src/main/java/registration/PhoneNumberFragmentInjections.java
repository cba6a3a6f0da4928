package registration;

import app.session.DevicePreferences;
import com.lanrenor.platinumleague.registration.RegistrationPhoneNumberFragment;

public abstract class PhoneNumberFragmentInjections {
  public static void injectPhoneNumberDependency(RegistrationPhoneNumberFragment instance,
      DevicePreferences dependency) {
    // Stores the DevicePreferences instance in the field named devicePreferences, which must stay public.
    instance.devicePreferences = dependency;
  }
}
