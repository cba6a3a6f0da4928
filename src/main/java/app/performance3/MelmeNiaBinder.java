package app.performance3;

import com.lanrenor.platinumleague.melmenia.MelmeNiaActivity;

import app.performance.PerformanceSinglePresenter;

public abstract class MelmeNiaBinder {
    public static void setFactory(MelmeNiaActivity activity, PerformanceSinglePresenter factory) {
        // Assigns the field directly, overwriting any presenter that was already set.
        activity.videoCacheServer = factory;
    }
}
