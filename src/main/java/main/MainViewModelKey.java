package main;

/**
 * Key of MainViewModel in the component's view model map: its fully qualified class name.
 */
public abstract class MainViewModelKey {
    public static String provide() {
        return "com.lanrenor.platinumleague.main.MainViewModel";
    }
}
