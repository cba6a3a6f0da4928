package scoring.model;

import com.lanrenor.platinumleague.shared.core.BaseViewModel;
import com.lanrenor.platinumleague.shared.core.CFlow;

/**
 * View-model contract that exposes error, item and result flows, plus requestExit, refresh, exitJudging and
 * clear actions.
 */
public abstract class TournamentViewModelBase extends BaseViewModel {
    public abstract CFlow getErrorFlow();

    public abstract CFlow getItemsFlow();

    public abstract CFlow getResultFlow();

    public abstract void onAction(ScoreLevel scoreLevel);

    public abstract void clear();

    public abstract void requestExit();

    public abstract void refresh();

    public abstract void exitJudging();
}
