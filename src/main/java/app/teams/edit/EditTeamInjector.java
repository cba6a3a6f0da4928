/*
 * Single-method hook through which the DI component injects an EditTeamFragment.
 */
package app.teams.edit;

import com.lanrenor.platinumleague.ui.teams.edit_team.EditTeamFragment;

public interface EditTeamInjector {
    void injectEditTeam(EditTeamFragment fragment);
}
