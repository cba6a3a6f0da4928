package jurymanagement;

import com.lanrenor.platinumleague.melvirio.management.MelviRioManagementFragment;
import app.session.SharedPreferencesSession;

/**
 * Sets MelviRioManagementFragment's injected fields, as the component hands them over.
 */
public abstract class MelviRioManagementFragmentInjector {
    public static void injectSession(MelviRioManagementFragment instance, SharedPreferencesSession value) {
        instance.session = value;
    }
}
