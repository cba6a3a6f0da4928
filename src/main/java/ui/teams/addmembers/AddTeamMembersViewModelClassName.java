/*
 * Returns the fully qualified class name of the add team members view model.
 */
package ui.teams.addmembers;

public abstract class AddTeamMembersViewModelClassName {

	public static String getClassName() {
		return "com.lanrenor.platinumleague.ui.teams.add_team_members.AddTeamMembersViewModel";
	}
}
