/*
 * Static injection step that stores the given performance presenter in the competition fragment's
 * videoCacheServer field, replacing any earlier value.
 */
package app.competition2;

import com.lanrenor.platinumleague.event.CompetitionFragment;

import app.performance.PerformanceSinglePresenter;

public abstract class FragmentFieldInjector {
    public static void injectFragmentDependency(CompetitionFragment competitionFragment, PerformanceSinglePresenter performanceSinglePresenter) {
        competitionFragment.videoCacheServer = performanceSinglePresenter;
    }
}
