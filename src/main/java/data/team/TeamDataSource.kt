package data.team

import app.teamdetails.TeamDetails
import com.lanrenor.platinumleague.shared.core.Result
import kotlinx.coroutines.flow.Flow

/**
 * Every call is scoped to a teamId, and its outcome arrives as a Result.
 */
interface TeamDataSource {
    /**
     * Fetches details for a specific team.
     */
    suspend fun getTeamDetails(teamId: String): Result<TeamDetails>

    /** The team's details, fetched again on each change the server publishes on the reply's channels. */
    fun observeTeamDetails(teamId: String): Flow<Result<TeamDetails>>

    suspend fun removeTeamMember(teamId: String, memberId: String): Result<Unit>

    suspend fun renameTeam(teamId: String, name: String): Result<Unit>

    suspend fun deleteTeam(teamId: String): Result<Unit>
}
