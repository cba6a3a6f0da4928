package privacy;

import com.lanrenor.platinumleague.ui.manage_event.manage_privacy.ManagePrivacyFragment;
import app.session.SharedPreferencesSession;

/**
 * Sets ManagePrivacyFragment's injected fields, as the component hands them over.
 */
public abstract class ManagePrivacyFragmentInjector {
    public static void injectSession(ManagePrivacyFragment instance, SharedPreferencesSession value) {
        instance.session = value;
    }
}
