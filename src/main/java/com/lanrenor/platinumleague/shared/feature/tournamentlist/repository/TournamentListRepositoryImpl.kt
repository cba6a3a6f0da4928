/*
 * Serves the tournament list to callers of the repository interface by handing the request to the
 * service.
 */
package com.lanrenor.platinumleague.shared.feature.tournamentlist.repository

import com.lanrenor.platinumleague.shared.core.map
import com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model.TournamentListUrl
import com.lanrenor.platinumleague.shared.network.safeCall
import app.mapper.tournamentlist.toTournamentList
import repository.TournamentListRepository
import service.TournamentListService

class TournamentListRepositoryImpl(
    private val tournamentListService: TournamentListService
) : TournamentListRepository {

    /**
     * The service call runs inside safeCall, and map applies toTournamentList to its result with
     * the same url the request used.
     */
    override suspend fun getTournamentList(url: TournamentListUrl) =
        safeCall { tournamentListService.getTournamentList(url) }
            .map { it.toTournamentList(url) }
}
