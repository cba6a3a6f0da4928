/*
 * Hilt component method that injects dependencies into an AddTeamMembersFragment.
 */
package ui.teams.addmembers;

import com.lanrenor.platinumleague.ui.teams.add_team_members.AddTeamMembersFragment;

public interface AddTeamMembersFragmentInjector {
	void inject(AddTeamMembersFragment fragment);
}
