/*
 * Decorates a real judge-status repository so that reads carry random slot phases while writes
 * pass through. Both observe methods take the same path. They combine the wrapped repository's
 * flow with an interval tick flow, then replace each status's phase with a random JudgeSlotPhase
 * entry. Finally they wrap the result in a JudgeStatusList exposed as a CFlow on workDispatcher.
 * The only shared state is the wrapped repository.
 */
package com.lanrenor.platinumleague.shared.perf

import app.flow.asCFlow
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.extensions.flowInterval
import com.lanrenor.platinumleague.shared.feature.judgestatus.JudgeSlotPhase
import judging.JudgeStatusList
import app.judge3.JudgeStatusRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import logging.AppLogger

/**
 * Wraps a [JudgeStatusRepository] and, on every interval tick, re-emits the latest
 * slot statuses with a randomly chosen [JudgeSlotPhase] for each slot.
 */
class JudgeStatusRepositoryStressDecorator(
    private val actualJudgeStatusRepository: JudgeStatusRepository,
    private val tickInterval: Long,
    private val workDispatcher: CoroutineDispatcher,
) : JudgeStatusRepository() {

    override fun observeJudgeStatus(
        tournamentId: String,
        eventId: String,
    ): CFlow<JudgeStatusList> {

        // combine waits until both the upstream list and the first tick have arrived. After that
        // it re-runs on a new value from either flow, so each tick re-randomizes the latest list
        // and a new upstream list is randomized at once. The tick value itself is ignored.
        val observeFlow = combine(
            actualJudgeStatusRepository.observeJudgeStatus(
                tournamentId,
                eventId,
            ),
            flowInterval(tickInterval).onEach { tick ->
                AppLogger.log("FAKE_JUDGE_SLOT_STATUS: Presence Tick > $tick")
            },
        ) { slotList, _ ->
            slotList.statuses.map {
                // copy keeps every other field, and each slot gets its own draw, so two slots in
                // one emission can show different phases.
                it.copy(
                    judgeSlotPhase = JudgeSlotPhase.entries.random(),
                )
            }
        }
        // An empty upstream slot list yields an empty JudgeStatusList on every tick.
        return observeFlow.map { slots ->
            JudgeStatusList(slots)
        }.asCFlow(workDispatcher)
    }

    override fun observeJudgeStatusForSlots(
        tournamentId: String,
        eventId: String,
        judgeSlotIds: List<String>,
    ): CFlow<JudgeStatusList> {

        // Same combining as above; restricting to judgeSlotIds is left to the wrapped repository.
        val observeFlow = combine(
            actualJudgeStatusRepository.observeJudgeStatusForSlots(
                tournamentId,
                eventId,
                judgeSlotIds,
            ),
            flowInterval(tickInterval).onEach { tick ->
                AppLogger.log("FAKE_JUDGE_SLOT_STATUS: Presence Tick > $tick")
            },
        ) { slotList, _ ->
            slotList.statuses.map {
                it.copy(
                    judgeSlotPhase = JudgeSlotPhase.entries.random(),
                )
            }
        }
        return observeFlow.map { slots ->
            JudgeStatusList(slots)
        }.asCFlow(workDispatcher)
    }

    override fun setJudgeSlotPhase(
        tournamentId: String,
        eventId: String,
        judgeSlotIds: List<String>,
        status: JudgeSlotPhase,
    ) {
        // The real phase is stored unchanged, but any read through this decorator shows a random
        // phase instead.
        actualJudgeStatusRepository.setJudgeSlotPhase(
            tournamentId,
            eventId,
            judgeSlotIds,
            status,
        )
    }

}
