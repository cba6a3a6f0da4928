/*
 * Abstract view model contract for detailed scores, covering event selection and expansion,
 * apparatus lists and lookups, contestant positions and score submission.
 */
package app.veltevel

import app.competition.CompetitionNavigation
import com.lanrenor.platinumleague.shared.core.BaseViewModel
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.feature.detailed_scores.Apparatus
import kotlinx.coroutines.flow.StateFlow

/**
 * Flows expose ongoing state; the navigation events travel on their own StateFlow.
 */
abstract class ScoresViewModel : BaseViewModel() {
    /**
     * The list is nullable, so null stays distinct from an empty list of rows.
     */
    abstract val velteVelObservable: StateFlow<List<VelteVelUIData>?>
    abstract val apparatuses: CFlow<List<Apparatus>>
    abstract fun scoresFlow(): CFlow<String>

    abstract fun apparatusFlow(): CFlow<Apparatus?>
    abstract fun resultFlow(): CFlow<Apparatus>
    abstract fun getContestantPosition(eventId: String, contestantId: String): Int

    /**
     * A StateFlow always holds a current value, and null here is separate from an empty event
     * list.
     */
    abstract fun getNavigationEvents(): StateFlow<List<CompetitionNavigation.Event>?>
    abstract fun getEventPosition(eventId: String): Int


    abstract fun getSelectedEventId(): String
    abstract fun getTournamentId(): String
    abstract fun selectEvent(eventId: String)

    abstract fun getApparatusIndex(apparatus: Apparatus): Int
    abstract fun setEventExpanded(eventId: String, expanded: Boolean)

    /**
     * Takes Any, so callers get no compile-time check on what they submit.
     */
    abstract fun submitScore(settable: Any)
}
