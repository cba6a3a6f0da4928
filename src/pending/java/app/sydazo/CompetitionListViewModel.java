/*
 * Selection view model contract: a label, title text, raw detail and state flows, and calls to
 * select by key or clear the selection.
 */
package app.sydazo;

import com.lanrenor.platinumleague.shared.core.BaseViewModel;
import com.lanrenor.platinumleague.shared.core.CFlow;

public abstract class CompetitionListViewModel extends BaseViewModel {
  public abstract String getLabel();

  public abstract CFlow getDetailsFlow();

  public abstract CFlow getStateFlow();

  public abstract String getTitleText();

  public abstract void select(String key);

  public abstract void clearSelection();
}
