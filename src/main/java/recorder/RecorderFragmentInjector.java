package recorder;

import com.lanrenor.platinumleague.record_performance.recorder.RecorderFragment;
import app.session.SharedPreferencesSession;

/**
 * Sets RecorderFragment's injected fields, as the component hands them over.
 */
public abstract class RecorderFragmentInjector {
    public static void injectSession(RecorderFragment instance, SharedPreferencesSession value) {
        instance.session = value;
    }
}
