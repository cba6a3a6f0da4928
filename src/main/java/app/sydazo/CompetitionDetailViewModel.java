package app.sydazo;

import app.competition.CompetitionNavigation;
import com.lanrenor.platinumleague.shared.core.BaseViewModel;
import com.lanrenor.platinumleague.shared.core.CFlow;
import com.lanrenor.platinumleague.shared.feature.competition.competition.CompetitionAction;
import com.lanrenor.platinumleague.shared.feature.competition.competition.CompetitionListItem;
import com.lanrenor.platinumleague.shared.feature.competition.competition.ScrollToPosition;
import java.util.List;

/**
 * Contract for the competition screens (the competition activity, its results list and its
 * schedule): the competition's navigation, the observable list state, selection and the actions
 * the user starts. SydaZoImpl implements it.
 */
public abstract class CompetitionDetailViewModel extends BaseViewModel {
  public abstract String getTournamentId();

  /**
   * The event picked by the user, or the event the screen was opened with.
   */
  public abstract String getSelectedEventId();

  public abstract String getTournamentTitle();

  public abstract CFlow<CompetitionNavigation> getCompetitionNavigation();

  public abstract CFlow<PresentableCompetition> getCompetition();

  public abstract CFlow<PresentableEmptyState> getEmptyState();

  public abstract CFlow<List<PresentableApparatusTag>> getApparatusTags();

  public abstract CFlow<PresentableCompetitionToolbarState> getToolbarState();

  public abstract CFlow<CompetitionAction> getActionFlow();

  public abstract CFlow<ScrollToPosition> getScrollToPositionFlow();

  public abstract CFlow<SelectedEventAndContestant> getSelectedEventAndContestantFlow();

  public abstract CFlow<PresentableCompetitionSchedule> getCompetitionSchedule();

  public abstract void loadSchedule();

  /**
   * Called with the first list item visible on screen.
   */
  public abstract void selectCompetition(CompetitionListItem item);

  public abstract void openFullscreenVideo(String contestantSlotId);

  public abstract void openMelviRio(String apparatusTrackId);

  public abstract void openManageCompetition();

  public abstract void openPerformanceSingle(String contestantSlotId);

  public abstract void openSchedule(String tournamentId);

  public abstract void selectApparatus(String apparatusTrackId);

  public abstract void selectEvent(String eventId);

  public abstract void selectEventAndContestant(String eventId, String contestantSlotId);

  public abstract void selectEventWithContestant(String eventId, String contestantSlotId);

  public abstract void setApplicationOpenMessageClosedForTournament();

  public abstract void shareCompetition();

  /**
   * Called with the schedule turnus the user acted on.
   */
  public abstract void toggleCollapsibleTurnus(PresentableCompetitionScheduleTurnus turnus);
}
