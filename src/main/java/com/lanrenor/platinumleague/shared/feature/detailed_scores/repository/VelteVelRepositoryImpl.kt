/*
 * Turns detailed-scores service calls into repository results. Both methods send their service
 * call through fetchWithSubscription with the same event id. mapSuccess then converts the
 * resulting ApiCall payload into a domain model. The class keeps no state beyond the injected
 * service.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores.repository

import com.lanrenor.platinumleague.shared.core.mapSuccess
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.TeamResults
import com.lanrenor.platinumleague.shared.network.fetchWithSubscription
import app.veltevel.mapping.toTeamResults
import app.veltevel.mapping.toVelteVel
import repository.DetailedScoresRepository
import result.ApiCall
import service.DetailedScoresService

internal class VelteVelRepositoryImpl(private val velteVelService: DetailedScoresService) :
    DetailedScoresRepository {
    override suspend fun getTeamResults(eventId: String): ApiCall<TeamResults> {
        val result = fetchWithSubscription { velteVelService.getTeamResults(eventId) }
        // The payload is converted without the event id.
        return result.mapSuccess { it.toTeamResults() }
    }

    override suspend fun getVelteVel(eventId: String): ApiCall<VelteVel> {
        val result = fetchWithSubscription { velteVelService.getVelteVel(eventId) }
        // The event id is passed to the mapping here as well, because toVelteVel takes it as a
        // parameter beside the payload.
        return result.mapSuccess { it.toVelteVel(eventId) }
    }
}
