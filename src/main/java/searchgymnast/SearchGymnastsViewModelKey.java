package searchgymnast;

/**
 * Key of SearchGymnastsViewModel in the component's view model map: its fully qualified class name.
 */
public abstract class SearchGymnastsViewModelKey {
    public static String provide() {
        return "com.lanrenor.platinumleague.record_performance.searchgymnast.SearchGymnastsViewModel";
    }
}
