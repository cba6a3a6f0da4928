package repository

import com.lanrenor.platinumleague.shared.core.Result
import com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model.TournamentList
import com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model.TournamentListUrl

interface TournamentListRepository {
    suspend fun getTournamentList(url: TournamentListUrl): Result<TournamentList>
}
