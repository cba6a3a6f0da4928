package home;

import com.lanrenor.platinumleague.home.HomeFragment;
import app.session.SharedPreferencesSession;

/**
 * Sets HomeFragment's injected fields, as the component hands them over.
 */
public abstract class HomeFragmentInjector {
    public static void injectSession(HomeFragment instance, SharedPreferencesSession value) {
        instance.session = value;
    }
}
