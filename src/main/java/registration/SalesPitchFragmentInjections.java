package registration;

import com.lanrenor.platinumleague.registration.RegistrationSalesPitchFragment;
import app.session.DevicePreferences;

/**
 * Sets RegistrationSalesPitchFragment's injected fields, as the component hands them over.
 */
public abstract class SalesPitchFragmentInjections {
    public static void injectDevicePreferences(RegistrationSalesPitchFragment instance, DevicePreferences value) {
        instance.devicePreferences = value;
    }
}
