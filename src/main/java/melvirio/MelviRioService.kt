package melvirio

import kotlinx.coroutines.flow.Flow
import melvirio.request.AddJudgeToApparatusTrackRequest
import melvirio.request.IxviRelJuryRequest
import melvirio.response.IxviRelJuryResponse
import melvirio.response.JudgeSlotManageListForTournamentResponse
import melvirio.response.MelviRioListForEventResponse

interface MelviRioService {
    suspend fun postIxviRelJury(request: IxviRelJuryRequest?)

    suspend fun getMelviRioListForEvent(eventId: String): Flow<MelviRioListForEventResponse?>

    suspend fun getJudgeSlotManageListForProgram(tournamentId: String, programId: String): Flow<JudgeSlotManageListForTournamentResponse?>

    suspend fun getJudgeSlotManageListForTournament(tournamentId: String, disciplineId: String): Flow<JudgeSlotManageListForTournamentResponse?>

    suspend fun removeJudgeSlot(judgeSlotId: String)

    suspend fun getIxviRelJury(ixviRelJuryId: String): Flow<IxviRelJuryResponse>

    suspend fun addJudgeToApparatusTrack(request: AddJudgeToApparatusTrackRequest?)
}
