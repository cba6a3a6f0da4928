package data.remote

import app.competition.CompetitionNavigation
import app.competition.CompetitionSchedule
import app.competition.EventResult
import com.lanrenor.platinumleague.shared.core.Result
import result.ApiCall

/**
 * The competition screens' data: the flows refresh with their subscription channels.
 */
interface CompetitionDataSource {
    suspend fun getCompetitionSchedule(competitionId: String): ApiCall<CompetitionSchedule>

    suspend fun getCompetitionNavigation(competitionId: String): ApiCall<CompetitionNavigation>

    suspend fun getEventResult(competitionId: String): ApiCall<EventResult>

    suspend fun getEventResultOnce(competitionId: String): Result<EventResult>
}
