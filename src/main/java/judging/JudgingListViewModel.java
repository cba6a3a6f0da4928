/*
 * Abstract contract of the judging-list screen. Commands such as searching, toggling realtime,
 * opening contestants or rotation ordering, submitting a did-not-start, moving to the next
 * contestant or apparatus, and loading or refreshing are void methods. Toolbar state, a Boolean
 * flag, the presentable list, one-off JudgingListAction values and JudgingListState are read as
 * CFlow streams.
 */
package judging;

import com.lanrenor.platinumleague.shared.core.BaseViewModel;
import com.lanrenor.platinumleague.shared.core.CFlow;
import com.lanrenor.platinumleague.shared.feature.judging.judginglist.JudgingListAction;
import com.lanrenor.platinumleague.shared.feature.judging.judginglist.JudgingListState;

public abstract class JudgingListViewModel extends BaseViewModel {
  public abstract void openEditScore(String contestantSlotId);

  public abstract void setSearchQuery(String query);

  public abstract void toggleRealtime();

  public abstract void openContestant(String contestantSlotId);

  /**
   * A rotation is identified by three values together: the turnus id, the apparatus id and an
   * index within that pair.
   */
  public abstract void openRotationOrdering(String scheduleTurnusId, String scheduleApparatusId, int rotationIndex);

  public abstract void submitDidNotStart(String contestantSlotId);

  public abstract void openNextContestant();

  public abstract void openNextApparatus();

  public abstract void markDnsSwipeTutorialShown();

  public abstract void refreshJudgingList();

  public abstract void loadJudgingList();

  public abstract void showDnsSwipeTutorialIfNeeded();

  public abstract CFlow<PresentableJudgingListToolbarState> observeJudgingList();

  public abstract CFlow<Boolean> observeCanUse();

  public abstract CFlow<PresentableJudgingList> observeIsEnabled();

  public abstract CFlow<JudgingListAction> observeActions();

  public abstract CFlow<JudgingListState> observeLoading();
}
