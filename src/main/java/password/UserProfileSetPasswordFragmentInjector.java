package password;

import com.lanrenor.platinumleague.profile.password.UserProfileSetPasswordFragment;
import app.session.DevicePreferences;

/**
 * Sets UserProfileSetPasswordFragment's injected fields, as the component hands them over.
 */
public abstract class UserProfileSetPasswordFragmentInjector {
    public static void injectDevicePreferences(UserProfileSetPasswordFragment instance, DevicePreferences value) {
        instance.devicePreferences = value;
    }
}
