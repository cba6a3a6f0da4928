package scoring.model;

import com.lanrenor.platinumleague.shared.core.BaseViewModel;
import com.lanrenor.platinumleague.shared.core.CFlow;
import com.lanrenor.platinumleague.shared.feature.judging.realtimededuction.RealtimeDeductionAction;

/**
 * View-model contract that exposes title, item and command flows, plus load, refresh, retry and
 * clear actions.
 */
public abstract class TournamentViewModelBase extends BaseViewModel {
    public abstract CFlow<SlotHeader> getTitleFlow();

    public abstract CFlow<RealtimeDeductionWithoutVideoState> getItemsFlow();

    public abstract CFlow<RealtimeDeductionAction> getCommandFlow();

    public abstract void onAction(ScoreLevel scoreLevel);

    public abstract void clear();

    public abstract void load();

    public abstract void refresh();

    public abstract void retry();
}
