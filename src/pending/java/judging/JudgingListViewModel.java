package judging;

import com.lanrenor.platinumleague.shared.core.BaseViewModel;
import com.lanrenor.platinumleague.shared.core.CFlow;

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

  public abstract CFlow observeJudgingList();

  public abstract CFlow observeCanUse();

  public abstract CFlow observeIsEnabled();

  public abstract CFlow observeErrors();

  public abstract CFlow observeLoading();
}
