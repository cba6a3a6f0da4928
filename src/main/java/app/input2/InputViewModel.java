/*
 * View model contract for editing individual ranks: it exposes state and event flows, takes
 * per-slot rank input, dismisses the info banner and saves the rankings.
 */
package app.input2;

import com.lanrenor.platinumleague.shared.core.BaseViewModel;
import com.lanrenor.platinumleague.shared.core.CFlow;
import com.lanrenor.platinumleague.shared.feature.results.edit_individual_rank.IndividualRankEvent;

public abstract class InputViewModel extends BaseViewModel {
    public abstract CFlow<PresentableEditIndividualRank> getStateFlow();

    public abstract CFlow<IndividualRankEvent> getEventFlow();

    /**
     * Returned directly, not as a flow.
     */
    public abstract PresentableApparatusName getResultState();
    public abstract void dismissEditRankInfoBanner();
    /**
     * rank is a boxed Integer, so it may be null.
     */
    public abstract void updateInput(String contestantSlotId, Integer rank);

    public abstract void saveRankings();
}
