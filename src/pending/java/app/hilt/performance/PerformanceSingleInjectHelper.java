package app.hilt.performance;

import com.lanrenor.platinumleague.performance_single.PerformanceSingleFragment;

import uh.f_2;

public abstract class PerformanceSingleInjectHelper {

    /**
     * Stores the presenter in videoCacheServer as given, and null is stored too.
     */
    public static void injectPresenter(PerformanceSingleFragment instance,
                                       f_2 presenter) {
        instance.videoCacheServer = presenter;
    }
}
