package service

import competition.schedule.model.CompetitionNavigationResponse
import competition.schedule.model.CompetitionScheduleResponse
import competition.schedule.model.EventResultResponse
import kotlinx.coroutines.flow.Flow

interface CompetitionService {
    suspend fun getEventResult(eventId: String): Flow<EventResultResponse>

    suspend fun getEventResultOnce(eventId: String): EventResultResponse

    suspend fun getCompetitionNavigation(competitionId: String): Flow<CompetitionNavigationResponse>

    suspend fun getCompetitionSchedule(tournamentId: String): Flow<CompetitionScheduleResponse>
}
