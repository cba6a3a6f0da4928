/*
 * Every call returns a Flow of Result2 with a star-projected payload, so collectors must check or
 * cast the payload type themselves.
 */
package app.teams.di

import com.lanrenor.platinumleague.model.api.request.AddContestantToTeamRequest
import kotlinx.coroutines.flow.Flow
import result.Result2

/**
 * The tournament teams of an event: creating them, their members and the team format.
 */
interface TeamsService {
    fun createTournamentTeam(eventId: String, teamName: String): Flow<Result2<*>>

    fun getTeamManageList(eventId: String): Flow<Result2<*>>

    fun addTeamMembers(teamId: String, contestantIds: List<String>): Flow<Result2<*>>

    fun getTeamDetails(teamId: String): Flow<Result2<*>>

    /**
     * top and topP are nullable, so a caller can save the format with either left unset.
     */
    fun saveTeamFormat(eventId: String, top: Int?, topP: Int?): Flow<Result2<*>>

    fun addTeamMember(teamId: String, data: AddContestantToTeamRequest): Flow<Result2<*>>

    fun getTeamCandidateList(tournamentTeamId: String): Flow<Result2<*>>
}
