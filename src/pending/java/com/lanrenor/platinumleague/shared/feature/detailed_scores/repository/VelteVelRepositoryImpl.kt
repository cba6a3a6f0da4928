package com.lanrenor.platinumleague.shared.feature.detailed_scores.repository

import com.lanrenor.platinumleague.shared.core.map
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.TeamResults
import com.lanrenor.platinumleague.shared.network.safeApiCall
import mapper.toDetailedScores
import mapper.toTeamResults
import repository.DetailedScoresRepository
import result.ApiCall
import service.DetailedScoresService

/**
 * Holds no state besides the service, and nothing is cached, so every call reaches the service
 * again.
 */
internal class VelteVelRepositoryImpl(private val velteVelService: DetailedScoresService) :
    DetailedScoresRepository {
    override suspend fun getTeamResults(eventId: String): ApiCall<TeamResults> {
        val result = safeApiCall { velteVelService.getTeamResults(eventId) }
        return result.map { toTeamResults(it) }
    }

    override suspend fun getVelteVel(eventId: String): ApiCall<VelteVel> {
        val result = safeApiCall { velteVelService.getVelteVel(eventId) }
        // Unlike team results, the scores mapper also receives the requested eventId alongside the
        // response.
        return result.map { toDetailedScores(it, eventId) }
    }
}
