/*
 * Sets a PerformanceSinglePresenter into the video fragment's videoCacheServer field, replacing
 * any earlier value.
 */
package app.deduction.injection;

import com.lanrenor.platinumleague.judging.tapdeduction.DeductionOnTapVideoFragment;

import app.performance.PerformanceSinglePresenter;

public abstract class DeductionVideoInjection {
    public static void injectVideo(DeductionOnTapVideoFragment fragment, PerformanceSinglePresenter videoCacheServer) {
        fragment.videoCacheServer = videoCacheServer;
    }
}
