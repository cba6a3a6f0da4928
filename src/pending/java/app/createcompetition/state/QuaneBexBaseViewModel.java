/*
 * Declares a view model contract with no state or behavior of its own. It takes setters for
 * loading, contestants, tournament id, page range, event date and action availability. It exposes
 * two CFlow streams, one for navigation and one for events. It also declares handlers for actions,
 * events, search and sort filters, item changes and player selection.
 */
package app.createcompetition.state;

import com.lanrenor.platinumleague.shared.core.BaseViewModel;
import com.lanrenor.platinumleague.shared.core.CFlow;

import java.util.List;

import functions.Action;
import kotlin.jvm.functions.Function2;

public abstract class QuaneBexBaseViewModel extends BaseViewModel
{
    public abstract void setLoading(boolean isLoading);

    public abstract void setContestants(List contestantList);

    public abstract void setTournamentId(String id);

    public abstract void setPageRange(int startPosition, int endPosition);

    /**
     * The date arrives as an int timestamp plus a separate hour and minute.
     */
    public abstract void setEventDate(int timestamp, int startHour, int startMinute);

    public abstract void setActionEnabled(boolean enabled);

    public abstract CFlow getNavigationFlow();

    public abstract CFlow getEventFlow();

    public abstract void refresh();

    public abstract void handleAction(Action action);

    public abstract void handleEvent(Function2 event);

    public abstract void updateSearchFilter(String query, boolean clear);

    public abstract void updateSortFilter(String sortBy, boolean asc);

    public abstract void onItemChanged(String name, String key, Integer value);

    public abstract void onPlayerSelected(String id, String name, int position);
}
