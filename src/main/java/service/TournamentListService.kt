package service

import com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model.TournamentListUrl
import tournamentlist.TournamentListResponse

interface TournamentListService {
    suspend fun getTournamentList(url: TournamentListUrl): TournamentListResponse
}
