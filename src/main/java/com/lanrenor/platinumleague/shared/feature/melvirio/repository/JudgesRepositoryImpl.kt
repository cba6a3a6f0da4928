/*
 * Bridges MelviRioService to the ScoreRepository contract: writes (jury copy, judge add and
 * remove) go through safeEmptyApiCall, while screen loads go through fetchWithSubscription over a
 * service flow. Each emission is converted to the repository's types with toScoreCard or
 * toMelviRio. The class holds no state beyond the injected service, so its methods need no
 * particular call order.
 */
package com.lanrenor.platinumleague.shared.feature.melvirio.repository

import com.lanrenor.platinumleague.shared.core.Result
import com.lanrenor.platinumleague.shared.core.map
import melvirio.request.AddJudgeToApparatusTrackRequest
import melvirio.request.IxviRelJuryRequest
import melvirio.MelviRioService
import com.lanrenor.platinumleague.shared.feature.melvirio.repository.model.IxviRelJury
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import melnetro.JudgeSlotManageListForTournament
import melnetro.MelviRioListForEvent
import scores.mapper.toMelviRio
import scores.mapper.toScoreCard
import repository.ScoreRepository
import com.lanrenor.platinumleague.shared.network.fetchWithSubscription
import com.lanrenor.platinumleague.shared.network.safeEmptyApiCall

/**
 * Each method wraps one MelviRioService call and returns a Result (a flow of them for the screen
 * loads), so callers branch on the Result instead of handling the service call directly.
 */
class JudgesRepositoryImpl(
    private val melviRioService: MelviRioService
) : ScoreRepository {
    /**
     * Sends one request that pairs a source apparatus track with the destination track ids,
     * passing the list as given, even if it is empty.
     */
    override suspend fun ixviRelJury(
        sourceApparatusTrackId: String,
        destinationApparatusTrackIds: List<String>
    ): Result<Boolean> {
        return safeEmptyApiCall {
            melviRioService.postIxviRelJury(
                IxviRelJuryRequest(sourceApparatusTrackId, destinationApparatusTrackIds)
            )
        }.map { true }
    }

    override suspend fun getMelviRioListForEvent(eventId: String): Flow<Result<MelviRioListForEvent>> {
        return fetchWithSubscription {
            // filterNotNull drops null emissions, so toScoreCard only ever sees a present event
            // list.
            melviRioService.getMelviRioListForEvent(eventId).filterNotNull().map { it.toScoreCard() }
        }
    }

    override suspend fun getJudgeSlotManageListForProgram(
        disciplineId: String,
        programId: String
    ): Flow<Result<JudgeSlotManageListForTournament>> {
        return fetchWithSubscription {
            // Same pattern as the tournament load below, keyed by discipline and program instead.
            melviRioService.getJudgeSlotManageListForProgram(disciplineId, programId).filterNotNull().map { it.toScoreCard() }
        }
    }

    override suspend fun getJudgeSlotManageListForTournament(
        tournamentId: String,
        disciplineId: String
    ): Flow<Result<JudgeSlotManageListForTournament>> {
        return fetchWithSubscription {
            melviRioService.getJudgeSlotManageListForTournament(tournamentId, disciplineId).filterNotNull().map { it.toScoreCard() }
        }
    }

    override suspend fun removeJudgeFromApparatusTrack(judgeId: String): Result<Unit> {
        return safeEmptyApiCall {
            // The judge id is passed as the slot id to remove.
            melviRioService.removeJudgeSlot(judgeId)
        }
    }

    override suspend fun getIxviRelJury(apparatusTrackId: String): Flow<Result<IxviRelJury>> {
        return fetchWithSubscription {
            // No null filter here, so every emission reaches toMelviRio as it is.
            melviRioService.getIxviRelJury(apparatusTrackId).map { it.toMelviRio() }
        }
    }

    override suspend fun addJudgeToApparatusTrack(request: AddJudgeToApparatusTrackRequest): Result<Unit> {
        // The caller's request is forwarded unchanged.
        return safeEmptyApiCall {
            melviRioService.addJudgeToApparatusTrack(request)
        }
    }
}
