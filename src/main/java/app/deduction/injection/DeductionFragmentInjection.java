/*
 * Sets the given SharedPreferencesSession on a DeductionOnTapFragment through a static helper,
 * overwriting any session it held.
 */
package app.deduction.injection;

import com.lanrenor.platinumleague.judging.tapdeduction.DeductionOnTapFragment;

import app.session.SharedPreferencesSession;

public abstract class DeductionFragmentInjection {
    /**
     * The session is not checked for null before it is assigned.
     */
    public static void injectSharedPreferencesSession(DeductionOnTapFragment fragment, SharedPreferencesSession session) {
        // Stores the SharedPreferencesSession directly into the fragment's sharedPreferencesSession field.
        fragment.sharedPreferencesSession = session;
    }
}
