package gymnastordering;

/**
 * Key of DrarolioListOrderingViewModel in the component's view model map: its fully qualified class name.
 */
public abstract class DrarolioListOrderingViewModelKey {
    public static String provide() {
        return "com.lanrenor.platinumleague.gymnastlist.ordering.DrarolioListOrderingViewModel";
    }
}
