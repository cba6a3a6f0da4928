package com.lanrenor.platinumleague.shared.feature.competition.repository

import com.lanrenor.platinumleague.shared.core.mapSuccess
import com.lanrenor.platinumleague.shared.network.fetchWithSubscription
import com.lanrenor.platinumleague.shared.network.withRemote
import app.mapper.competition.DetailsMapper
import app.mapper.competition.ListingMapper
import app.mapper.competition.ResultMapper
import app.competition.CompetitionNavigation
import app.competition.CompetitionSchedule
import app.competition.EventResult
import data.remote.CompetitionDataSource
import com.lanrenor.platinumleague.shared.core.Result
import service.CompetitionService

/**
 * Every method passes competitionId to the service unchanged and maps the response into an app
 * model.
 */
class CompetitionRepositoryImpl(
    private val competitionService: CompetitionService
) : CompetitionDataSource {

    override suspend fun getCompetitionSchedule(competitionId: String): Result<CompetitionSchedule> {
        return fetchWithSubscription { competitionService.loadResults(competitionId) }.mapSuccess { response ->
            ListingMapper.toModel(response)
        }
    }

    override suspend fun getCompetitionNavigation(competitionId: String): Result<CompetitionNavigation> {
        return fetchWithSubscription { competitionService.getCompetitionNavigation(competitionId) }.mapSuccess { response ->
            DetailsMapper.toModel(response)
        }
    }

    /**
     * Shares ResultMapper with getEventResultOnce; changing the mapper here changes both paths.
     */
    override suspend fun getEventResult(competitionId: String): Result<EventResult> {
        return fetchWithSubscription { competitionService.loadCompetition(competitionId) }.mapSuccess { response ->
            ResultMapper.toModel(response)
        }
    }

    /**
     * Unlike getEventResult, this goes through withRemote and loadFixtures rather than
     * fetchWithSubscription, yet maps with the same ResultMapper, so both calls return the same
     * EventResult model.
     */
    override suspend fun getEventResultOnce(competitionId: String): Result<EventResult> {
        return withRemote { competitionService.loadFixtures(competitionId) }.mapSuccess { response ->
            ResultMapper.toModel(response)
        }
    }

}
