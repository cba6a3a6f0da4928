/*
 * Single-method hook through which the DI component injects a CreateTeamMembersFragment.
 */
package app.teams.edit;

import com.lanrenor.platinumleague.ui.teams.edit_team.CreateTeamMembersFragment;

public interface CreateTeamMembersInjector {
    void injectCreateTeamMembers(CreateTeamMembersFragment fragment);
}
