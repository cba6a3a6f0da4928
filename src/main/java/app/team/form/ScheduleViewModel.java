package app.team.form;

import com.lanrenor.platinumleague.shared.core.BaseViewModel;
import com.lanrenor.platinumleague.shared.core.CFlow;
import com.lanrenor.platinumleague.shared.feature.team.editteam.EditTeamEvent;

/**
 * Abstract contract of the edit-team screen: events, team details and form state are read from
 * the CFlow observers, and changes are requested through the void methods.
 */
public abstract class ScheduleViewModel extends BaseViewModel {
  public abstract CFlow<EditTeamEvent> observeEvents();

  public abstract CFlow<PresentableTeamDetails> observeState();

  public abstract CFlow<EditTeamFormData> observeFormData();

  public abstract void removeTeamMember(String contestantId);

  public abstract void saveTeam();

  public abstract void setTeamName(String name);

  public abstract void addTeamMember();

  public abstract void deleteTeam();
}
