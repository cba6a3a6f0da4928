package app.sydazo;

import com.lanrenor.platinumleague.shared.core.BaseViewModel;
import com.lanrenor.platinumleague.shared.core.CFlow;
import com.lanrenor.platinumleague.shared.feature.competition.competition.CompetitionListItem;

/**
 * Contract for the competition detail screen: filter fields, search, selection and observable
 * state.
 */
public abstract class CompetitionDetailViewModel extends BaseViewModel {
  public abstract String getName();

  public abstract String getCode();

  public abstract String getSubtitle();

  public abstract CFlow getCompetitionFlow();

  public abstract CFlow getResultsFlow();

  public abstract CFlow getEventFlow();

  public abstract CFlow getStateFlow();

  /**
   * setQuery and onSearchChanged both take the raw search text.
   */
  public abstract void setQuery(String query);

  public abstract void reload();

  public abstract void selectCompetition(CompetitionListItem item);

  public abstract void onNameChanged(String value);

  public abstract void onStartDateChanged(String value);

  public abstract void onEndDateChanged(String value);

  public abstract void onTypeChanged(String value);

  public abstract void onSearchChanged(String value);

  /**
   * Start and end arrive as strings in one call, so both bounds are updated together.
   */
  public abstract void onRangeChanged(String start, String end);

  /**
   * Generic key/value input for fields with no dedicated handler.
   */
  public abstract void onPairChanged(String key, String value);

  public abstract void submit();

  public abstract void cancel();

  /**
   * Called with the schedule turnus the user acted on.
   */
  public abstract void handleAction(PresentableCompetitionScheduleTurnus turnus);

  public abstract CFlow getFilterFlow();

  public abstract CFlow getOptionsFlow();

  public abstract CFlow getLoadingFlow();


  public abstract CFlow getSelectionFlow();

  /**
   * Resets the filter fields set through the on*Changed handlers.
   */
  public abstract void clearFilter();
}
