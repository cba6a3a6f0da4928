package service

import app.remote.dto.TeamResultsResponse
import app.remote.dto.VelteVelResponse
import kotlinx.coroutines.flow.Flow

interface DetailedScoresService {
    suspend fun getTeamResults(eventId: String): Flow<TeamResultsResponse>

    suspend fun getVelteVel(eventId: String): Flow<VelteVelResponse>
}
