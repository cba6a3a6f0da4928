package repository

import com.lanrenor.platinumleague.shared.core.DataError
import com.lanrenor.platinumleague.shared.core.Result
import com.lanrenor.platinumleague.shared.feature.melvirio.repository.model.IxviRelJury
import com.lanrenor.platinumleague.shared.feature.scores.model.JudgeSlotManageList
import com.lanrenor.platinumleague.shared.feature.scores.model.ScoreCard
import melvirio.request.AddJudgeToApparatusTrackRequest

interface ScoreRepository {
    suspend fun ixviRelJury(
        sourceApparatusTrackId: String,
        destinationApparatusTrackIds: List<String>
    ): Result<Boolean, DataError.Remote>

    suspend fun getMelviRioListForEvent(eventId: String): Result<ScoreCard, DataError.Remote>

    suspend fun getJudgeSlotManageListForProgram(
        disciplineId: String,
        programId: String
    ): Result<JudgeSlotManageList, DataError.Remote>

    suspend fun getJudgeSlotManageListForTournament(
        tournamentId: String,
        disciplineId: String
    ): Result<JudgeSlotManageList, DataError.Remote>

    suspend fun removeJudgeFromApparatusTrack(judgeId: String): Result<Unit, DataError.Remote>

    suspend fun getIxviRelJury(apparatusTrackId: String): Result<IxviRelJury, DataError.Remote>

    suspend fun addJudgeToApparatusTrack(request: AddJudgeToApparatusTrackRequest): Result<Unit, DataError.Remote>
}
