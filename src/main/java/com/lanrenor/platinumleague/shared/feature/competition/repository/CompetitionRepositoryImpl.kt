/*
 * Exposes competition schedule, navigation and event result lookups by calling CompetitionService
 * with the competition id and turning each response into an app model with toModel. Three lookups
 * run the service call through fetchWithSubscription and convert it through mapSuccess, which
 * yields an ApiCall. The one-shot event result uses withRemote and map instead, which yields a
 * Result. The only state is the injected service.
 */
package com.lanrenor.platinumleague.shared.feature.competition.repository

import com.lanrenor.platinumleague.shared.core.mapSuccess
import com.lanrenor.platinumleague.shared.network.fetchWithSubscription
import com.lanrenor.platinumleague.shared.network.withRemote
import app.mapper.competition.toModel
import com.lanrenor.platinumleague.shared.core.map
import result.ApiCall
import app.competition.CompetitionNavigation
import app.competition.CompetitionSchedule
import app.competition.EventResult
import data.remote.CompetitionDataSource
import com.lanrenor.platinumleague.shared.core.Result
import service.CompetitionService

class CompetitionRepositoryImpl(
    private val competitionService: CompetitionService
) : CompetitionDataSource {

    override suspend fun getCompetitionSchedule(competitionId: String): ApiCall<CompetitionSchedule> {
        // The service call is passed as a lambda, so fetchWithSubscription controls when it runs,
        // and toModel is applied through mapSuccess.
        return fetchWithSubscription { competitionService.getCompetitionSchedule(competitionId) }.mapSuccess { response ->
            response.toModel()
        }
    }

    override suspend fun getCompetitionNavigation(competitionId: String): ApiCall<CompetitionNavigation> {
        return fetchWithSubscription { competitionService.getCompetitionNavigation(competitionId) }.mapSuccess { response ->
            response.toModel()
        }
    }

    override suspend fun getEventResult(competitionId: String): ApiCall<EventResult> {
        return fetchWithSubscription { competitionService.getEventResult(competitionId) }.mapSuccess { response ->
            response.toModel()
        }
    }

    /**
     * Unlike getEventResult, this goes through withRemote and getEventResultOnce rather than
     * fetchWithSubscription, yet maps with the same ResultMapper, so both calls return the same
     * EventResult model.
     */
    override suspend fun getEventResultOnce(competitionId: String): Result<EventResult> {
        // This returns Result, not ApiCall, so callers handle its outcome type apart from the
        // three fetchWithSubscription lookups.
        return withRemote { competitionService.getEventResultOnce(competitionId) }.map { response ->
            response.toModel()
        }
    }

}
