package app.deduction.injection;

import com.lanrenor.platinumleague.judging.tapdeduction.DeductionOnTapFragment;

import app.session.SharedPreferencesSession;

public abstract class DeductionFragmentInjection {
    public static void injectRouter(DeductionOnTapFragment fragment, SharedPreferencesSession router) {
        // Stores the SharedPreferencesSession directly into the fragment's viewModelFactory field.
        fragment.viewModelFactory = router;
    }
}
