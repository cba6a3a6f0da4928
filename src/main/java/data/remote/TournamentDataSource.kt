package data.remote

import app.competition.ScheduleApparatuses
import app.competition.ScheduleTurnusData
import app.competition.SimpleModel
import app.competition.TournamentManage
import com.lanrenor.platinumleague.shared.core.Result
import competition.schedule.model.ManageScheduleContestantOrderingRequest
import result.ApiCall

/**
 * The tournament schedule and management calls; the flows refresh with their subscription
 * channels.
 */
interface TournamentDataSource {
    suspend fun getTournamentScheduleTurnusData(
        eventId: String,
        disciplineId: String,
        zoneId: String
    ): ApiCall<ScheduleTurnusData>

    suspend fun getAuthenticatedUrl(url: String): Result<SimpleModel>

    suspend fun getTournamentScheduleApparatuses(zoneId: String, disciplineId: String): ApiCall<ScheduleApparatuses>

    suspend fun updateStartListForRotation(
        zoneId: String,
        request: ManageScheduleContestantOrderingRequest
    ): Result<Unit>

    suspend fun getTournamentManage(tournamentId: String): ApiCall<TournamentManage>
}
