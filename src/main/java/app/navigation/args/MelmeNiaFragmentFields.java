/*
 * Writes the given presenter straight into the fragment's videoCacheServer field, with no null
 * check.
 */
package app.navigation.args;

import com.lanrenor.platinumleague.judging.melmenia.MelmeNiaFragment;

import app.performance.PerformanceSinglePresenter;

public abstract class MelmeNiaFragmentFields {
  public static void setHelper(MelmeNiaFragment fragment,
      PerformanceSinglePresenter videoCacheServer) {
    fragment.videoCacheServer = videoCacheServer;
  }
}
