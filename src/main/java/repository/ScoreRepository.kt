package repository

import com.lanrenor.platinumleague.shared.core.Result
import com.lanrenor.platinumleague.shared.feature.melvirio.repository.model.IxviRelJury
import kotlinx.coroutines.flow.Flow
import melnetro.JudgeSlotManageListForTournament
import melnetro.MelviRioListForEvent
import melvirio.request.AddJudgeToApparatusTrackRequest

interface ScoreRepository {
    suspend fun ixviRelJury(
        sourceApparatusTrackId: String,
        destinationApparatusTrackIds: List<String>
    ): Result<Boolean>

    suspend fun getMelviRioListForEvent(eventId: String): Flow<Result<MelviRioListForEvent>>

    suspend fun getJudgeSlotManageListForProgram(
        disciplineId: String,
        programId: String
    ): Flow<Result<JudgeSlotManageListForTournament>>

    suspend fun getJudgeSlotManageListForTournament(
        tournamentId: String,
        disciplineId: String
    ): Flow<Result<JudgeSlotManageListForTournament>>

    suspend fun removeJudgeFromApparatusTrack(judgeId: String): Result<Unit>

    suspend fun getIxviRelJury(apparatusTrackId: String): Flow<Result<IxviRelJury>>

    suspend fun addJudgeToApparatusTrack(request: AddJudgeToApparatusTrackRequest): Result<Unit>
}
