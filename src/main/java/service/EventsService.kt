package service

import competition.schedule.model.AuthenticatedUrlRequest
import competition.schedule.model.AuthenticatedUrlResponse
import competition.schedule.model.ManageScheduleContestantOrderingRequest
import competition.schedule.model.ScheduleApparatusesResponse
import competition.schedule.model.ScheduleTurnusDataResponse
import competition.schedule.model.TournamentManageResponse
import kotlinx.coroutines.flow.Flow

interface EventsService {
    suspend fun getScheduleApparatuses(tournamentId: String, disciplineId: String): Flow<ScheduleApparatusesResponse>

    suspend fun getScheduleTurnusData(
        tournamentId: String,
        disciplineId: String,
        apparatusId: String
    ): Flow<ScheduleTurnusDataResponse>

    suspend fun updateScheduleContestantSlotOrder(tournamentId: String, slotOrdering: ManageScheduleContestantOrderingRequest?)

    suspend fun getAuthenticatedUrl(request: AuthenticatedUrlRequest?): AuthenticatedUrlResponse

    suspend fun getTournamentManage(tournamentId: String): Flow<TournamentManageResponse>
}
