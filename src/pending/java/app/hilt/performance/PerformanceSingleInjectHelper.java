package app.hilt.performance;

import com.lanrenor.platinumleague.performance_single.PerformanceSingleFragment;

import presenter.PerformancePresenter;

public abstract class PerformanceSingleInjectHelper {

    /**
     * Stores the presenter in videoCacheServer as given, and null is stored too.
     */
    public static void injectPresenter(PerformanceSingleFragment instance,
                                       PerformancePresenter presenter) {
        instance.videoCacheServer = presenter;
    }
}
