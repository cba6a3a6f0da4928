package adminslist;

/**
 * Key of AdminsListViewModel in the component's view model map: its fully qualified class name.
 */
public abstract class AdminsListViewModelKey {
    public static String provide() {
        return "com.lanrenor.platinumleague.adminslist.AdminsListViewModel";
    }
}
