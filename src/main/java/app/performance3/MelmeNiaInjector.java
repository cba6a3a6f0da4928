package app.performance3;

import com.lanrenor.platinumleague.melmenia.MelmeNiaActivity;

public interface MelmeNiaInjector {
    /**
     * Called once for each MelmeNiaActivity that needs its members filled.
     */
    void injectMelmeNia(MelmeNiaActivity activity);}
