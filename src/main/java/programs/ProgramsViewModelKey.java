package programs;

/**
 * Key of ProgramsViewModel in the component's view model map: its fully qualified class name.
 */
public abstract class ProgramsViewModelKey {
    public static String provide() {
        return "com.lanrenor.platinumleague.gymnastlist.programs.ProgramsViewModel";
    }
}
