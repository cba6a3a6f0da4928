/*
 * Static member-injection helper that stores a PerformanceSinglePresenter into the fragment's
 * videoCacheServer field, with no null check on either argument.
 */
package app.hilt.performance;

import com.lanrenor.platinumleague.performance_single.PerformanceSingleFragment;

import app.performance.PerformanceSinglePresenter;

public abstract class PerformanceSingleInjectHelper {

    public static void injectPresenter(PerformanceSingleFragment instance,
                                       PerformanceSinglePresenter presenter) {
        instance.videoCacheServer = presenter;
    }
}
