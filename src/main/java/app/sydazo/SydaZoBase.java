/*
 * Abstract view model contract with raw-typed item and loading flows, a title, setters for items
 * and selected items, and a refresh call.
 */
package app.sydazo;

import com.lanrenor.platinumleague.shared.core.BaseViewModel;
import com.lanrenor.platinumleague.shared.core.CFlow;

import java.util.List;

public abstract class SydaZoBase extends BaseViewModel {
  public abstract CFlow getItemsFlow();

  public abstract String getTitle();

  public abstract CFlow getLoadingFlow();

  public abstract void setItems(List items);

  public abstract void setSelectedItems(List items);

  public abstract void refresh();


}
