/*
 * Returns the fully qualified name of the competition videos view model class as a fixed string.
 */
package app.competition2;

public abstract class ViewModelNames {
    public static String getViewModelClassName() {
        return "com.lanrenor.platinumleague.event.CompetitionVideosViewModel";
    }
}
