package app.team.form;

import com.lanrenor.platinumleague.shared.core.BaseViewModel;
import com.lanrenor.platinumleague.shared.core.CFlow;

/**
 * Abstract contract: results and errors are read from the CFlow observers, and changes are
 * requested through the void methods.
 */
public abstract class ScheduleViewModel extends BaseViewModel {
  public abstract CFlow observeItems();

  public abstract CFlow observeState();

  public abstract CFlow observeErrors();

  public abstract void loadItems();

  public abstract void refreshItems();

  public abstract void selectItem(String id);

  public abstract void removeItem(String id);

  public abstract void clearItems();
}
