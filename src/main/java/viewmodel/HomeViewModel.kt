package viewmodel

import com.lanrenor.platinumleague.shared.core.BaseViewModel
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.feature.home.HomeAction
import com.lanrenor.platinumleague.shared.feature.home.repository.model.TournamentsAndEvents
import com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model.TournamentListUrl

abstract class HomeViewModel : BaseViewModel() {
    abstract val tournamentsAndEvents: CFlow<TournamentsAndEvents>
    abstract val navigation: CFlow<HomeAction>

    abstract fun openTournament(defaultEventId: String?, tournamentId: String)
    abstract fun openTournamentList(url: TournamentListUrl)
    abstract fun refreshTournaments()
    abstract fun shareTournament(tournamentName: String, tournamentId: String, audienceCode: String)
    abstract fun createNewTournament()
    abstract fun openMyProfile()
    abstract fun openSetPassword()
}
