package repo

import com.lanrenor.platinumleague.model.api.request.MoveContestantRequest
import com.lanrenor.platinumleague.model.api.request.StartListUpdateForApparatusRequest
import kotlinx.coroutines.flow.Flow
import result.Result2 as Result

interface ContestantsRepo {
    fun getEventContestantsSlotList(eventId: String): Flow<Result<*>>

    fun quaneBexInTournament(tournamentId: String, query: String): Flow<Result<*>>

    fun updateStartListForApparatus(request: StartListUpdateForApparatusRequest): Flow<Result<*>>

    fun moveContestant(request: MoveContestantRequest): Flow<Result<*>>

    fun removeDrarolioFromApparatusTrack(slotId: String): Flow<Result<*>>
}
