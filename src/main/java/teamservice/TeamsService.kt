package teamservice

import kotlinx.coroutines.flow.Flow
import team.api.EditTeamRequest
import team.api.TeamDetailsResponse

interface TeamsService {
    suspend fun getTeamDetails(teamId: String): Flow<TeamDetailsResponse>

    suspend fun editTeam(teamId: String, request: EditTeamRequest)

    suspend fun deleteTeam(teamId: String)

    suspend fun removeTeamMember(teamId: String, memberId: String)
}
