package app.teams.edit;

public abstract class EditTeamViewModelClass {
    /** Fully qualified class name of EditTeamViewModel. */
    public static String viewModelClassName() {
        // This is a string literal, so renaming EditTeamViewModel requires updating it by hand.
        return "com.lanrenor.platinumleague.ui.teams.edit_team.EditTeamViewModel";
    }
}
