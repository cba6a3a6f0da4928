/*
 * Assigns the given presenter straight to the activity's videoCacheServer field, replacing any
 * earlier value.
 */
package app.performance3;

import com.lanrenor.platinumleague.melmenia.MelmeNiaActivity;

import app.performance.PerformanceSinglePresenter;

public abstract class MelmeNiaBinder {
    public static void injectVideoCacheServer(MelmeNiaActivity activity, PerformanceSinglePresenter videoCacheServer) {
        activity.videoCacheServer = videoCacheServer;
    }
}
