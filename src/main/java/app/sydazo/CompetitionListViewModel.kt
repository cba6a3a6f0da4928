package app.sydazo

import com.lanrenor.platinumleague.shared.core.BaseViewModel
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.feature.competition.competition.CompetitionAction

/**
 * Contract for the competition management screen: its stats, and the web links it opens.
 */
abstract class CompetitionListViewModel : BaseViewModel() {
    abstract val eventId: String
    abstract val tournamentId: String
    abstract val actionFlow: CFlow<CompetitionAction>
    abstract val stateFlow: CFlow<PresentableTournamentManage>

    abstract fun authenticateRegistrationsUrl(selectedId: String?)
    abstract fun authenticateSettingsUrl()
}
