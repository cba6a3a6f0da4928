package registration;

import com.lanrenor.platinumleague.registration.RegistrationSalesPitchNewFragment;
import app.session.DevicePreferences;

/**
 * Sets RegistrationSalesPitchNewFragment's injected fields, as the component hands them over.
 */
public abstract class SalesPitchNewFragmentInjections {
    public static void injectDevicePreferences(RegistrationSalesPitchNewFragment instance, DevicePreferences value) {
        instance.devicePreferences = value;
    }
}
