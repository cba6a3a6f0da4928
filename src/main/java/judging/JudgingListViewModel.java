package judging;

import com.lanrenor.platinumleague.shared.core.BaseViewModel;
import com.lanrenor.platinumleague.shared.core.CFlow;
import com.lanrenor.platinumleague.shared.feature.judging.judginglist.JudgingListAction;
import com.lanrenor.platinumleague.shared.feature.judging.judginglist.JudgingListState;

/**
 * Abstract contract: state is read through the CFlow observers, and changes are requested through
 * the void methods.
 */
public abstract class JudgingListViewModel extends BaseViewModel {
  public abstract void setJudgingFilter(String filter);

  public abstract void setSearchQuery(String query);

  public abstract void toggleRealtime();

  public abstract void selectJudge(String judgeId);

  public abstract void updateDeduction(String disciplineType, String deductionId, int updatedValue);

  public abstract void removeJudge(String judgeId);

  public abstract void clearSelection();

  public abstract void saveChanges();

  public abstract void resetJudging();

  public abstract void refreshJudgingList();

  public abstract void loadJudgingList();

  public abstract void showDnsSwipeTutorialIfNeeded();

  public abstract CFlow<PresentableJudgingListToolbarState> observeJudgingList();

  public abstract CFlow<Boolean> observeCanUse();

  public abstract CFlow<PresentableJudgingList> observeIsEnabled();

  public abstract CFlow<JudgingListAction> observeErrors();

  public abstract CFlow<JudgingListState> observeLoading();
}
