package viewmodel

import com.lanrenor.platinumleague.shared.core.BaseViewModel
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.feature.tournamentlist.TournamentListAction
import com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model.TournamentList
import com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model.TournamentListFilter
import com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model.TournamentListUrl

abstract class TournamentListViewModel : BaseViewModel() {
    abstract fun applyFilter(filter: TournamentListFilter)
    abstract fun updateUrl(url: TournamentListUrl?)
    abstract fun getActionFlow(): CFlow<TournamentListAction>
    abstract fun getTournamentListFlow(): CFlow<TournamentList>
    abstract fun nextPage()
    abstract fun openSearch()
    abstract fun openTournament(defaultEventId: String?, tournamentId: String)
    abstract fun shareTournament(tournamentName: String, tournamentId: String, audienceCode: String)
}
