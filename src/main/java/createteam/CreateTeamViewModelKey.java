package createteam;

/**
 * Key of CreateTeamViewModel in the component's view model map: its fully qualified class name.
 */
public abstract class CreateTeamViewModelKey {
    public static String provide() {
        return "com.lanrenor.platinumleague.ui.teams.create_team.CreateTeamViewModel";
    }
}
