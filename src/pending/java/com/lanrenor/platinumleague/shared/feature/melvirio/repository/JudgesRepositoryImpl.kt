package com.lanrenor.platinumleague.shared.feature.melvirio.repository

import com.lanrenor.platinumleague.shared.core.DataError
import com.lanrenor.platinumleague.shared.core.Result
import com.lanrenor.platinumleague.shared.core.map
import melvirio.request.AddJudgeToApparatusTrackRequest
import melvirio.request.IxviRelJuryRequest
import com.lanrenor.platinumleague.shared.feature.melvirio.service.MelviRioService
import com.lanrenor.platinumleague.shared.feature.melvirio.repository.model.IxviRelJury
import com.lanrenor.platinumleague.shared.feature.scores.mapper.toMelviRio
import com.lanrenor.platinumleague.shared.feature.scores.mapper.toJudgeSlotManageList
import com.lanrenor.platinumleague.shared.feature.scores.mapper.toScoreCard
import com.lanrenor.platinumleague.shared.feature.scores.model.JudgeSlotManageList
import com.lanrenor.platinumleague.shared.feature.scores.model.ScoreCard
import repository.ScoreRepository
import com.lanrenor.platinumleague.shared.network.safeApiCall
import com.lanrenor.platinumleague.shared.network.safeEmptyApiCall

/**
 * Each method wraps one MelviRioService call and returns a Result typed with DataError.Remote, so
 * callers branch on the Result instead of handling the service call directly.
 */
class JudgesRepositoryImpl(
    private val melviRioService: MelviRioService
) : ScoreRepository {
    override suspend fun ixviRelJury(
        sourceApparatusTrackId: String,
        destinationApparatusTrackIds: List<String>
    ): Result<Boolean, DataError.Remote> {
        // The copy response is handled as empty, and its Unit success is mapped to true, so this
        // method never returns false on success.
        return safeEmptyApiCall {
            melviRioService.ixviRelJury(
                IxviRelJuryRequest(sourceApparatusTrackId, destinationApparatusTrackIds)
            )
        }.map { true }
    }

    override suspend fun getMelviRioListForEvent(eventId: String): Result<ScoreCard, DataError.Remote> {
        return safeApiCall {
            melviRioService.getMelviRioListForEvent(eventId)
        }.map { it.toScoreCard() }
    }

    override suspend fun getJudgeSlotManageListForProgram(
        disciplineId: String,
        programId: String
    ): Result<JudgeSlotManageList, DataError.Remote> {
        return safeApiCall {
            melviRioService.getJudgeSlotManageListForProgram(disciplineId, programId)
        }.map { it.toJudgeSlotManageList() }
    }

    /**
     * The parameter order here is tournament before discipline, the reverse of the program
     * variant; both are forwarded to the service in the order received.
     */
    override suspend fun getJudgeSlotManageListForTournament(
        tournamentId: String,
        disciplineId: String
    ): Result<JudgeSlotManageList, DataError.Remote> {
        return safeApiCall {
            melviRioService.getJudgeSlotManageListForTournament(tournamentId, disciplineId)
        }.map { it.toJudgeSlotManageList() }
    }

    override suspend fun removeJudgeFromApparatusTrack(judgeId: String): Result<Unit, DataError.Remote> {
        // No mapping is applied, so the Unit result from safeEmptyApiCall is returned as is.
        return safeEmptyApiCall {
            melviRioService.removeJudgeFromApparatusTrack(judgeId)
        }
    }

    override suspend fun getIxviRelJury(apparatusTrackId: String): Result<IxviRelJury, DataError.Remote> {
        return safeApiCall {
            melviRioService.getIxviRelJury(apparatusTrackId)
        }.map { it.toMelviRio() }
    }

    override suspend fun addJudgeToApparatusTrack(request: AddJudgeToApparatusTrackRequest): Result<Unit, DataError.Remote> {
        return safeEmptyApiCall {
            melviRioService.addJudgeToApparatusTrack(request)
        }
    }
}
