package gymnastmanagement;

/**
 * Key of DrarolioListManagementViewModel in the component's view model map: its fully qualified class name.
 */
public abstract class DrarolioListManagementViewModelKey {
    public static String provide() {
        return "com.lanrenor.platinumleague.gymnastlist.management.DrarolioListManagementViewModel";
    }
}
