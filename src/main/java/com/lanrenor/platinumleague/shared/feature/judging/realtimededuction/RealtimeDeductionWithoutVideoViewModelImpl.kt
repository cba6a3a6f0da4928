/*
 * Runs a real-time deduction screen for one contestant slot, without video. The judge taps
 * deduction levels, each one timestamped, and the screen publishes the running total and the
 * progress of each marker as state. One pipeline in init watches the judging flow source for this
 * slot, takes its execution-deduction limit and header from it, and goes back to the list if the
 * slot disappears before scoring is finished. A second pipeline rebuilds the state whenever the
 * start time, the interval or the deduction list changes. Navigation goes out as one-shot
 * commands, and the judge's slot phase is set to Judging on creation and NotJudging on exit.
 */
package com.lanrenor.platinumleague.shared.feature.judging.realtimededuction

import app.judge3.JudgeStatusRepository
import app.judging.scoring.ScoringFormHelper
import app.marker.DeductionMarker
import app.progress.toProgress
import app.scoring3.ScoreWeightMapper
import app.flow.asCFlow
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.core.ErrorState
import com.lanrenor.platinumleague.shared.core.Result
import com.lanrenor.platinumleague.shared.core.toErrorState
import com.lanrenor.platinumleague.shared.extensions.createEventSharedFlow
import com.lanrenor.platinumleague.shared.extensions.createReplaySharedFlow
import com.lanrenor.platinumleague.shared.feature.judgestatus.JudgeSlotPhase
import com.lanrenor.platinumleague.shared.feature.judging.realtimededuction.RealtimeDeductionAction.GoBackToJudgingList
import com.lanrenor.platinumleague.shared.feature.judging.realtimededuction.RealtimeDeductionAction.GoBackToMelmeNia
import com.lanrenor.platinumleague.shared.feature.judging.realtimededuction.RealtimeDeductionAction.OpenPrisaVio
import com.lanrenor.platinumleague.shared.feature.judging.realtimededuction.RealtimeDeductionAction.ShowExitConfirmationDialog
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList.InQueueContestantSlot
import judgingflow.JudgingFlowSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.datetime.Clock
import org.koin.core.component.KoinComponent
import preferences.UserPreferences
import scoring.model.RealtimeDeductionWithoutVideoState
import scoring.model.ScoreLevel
import scoring.model.SlotHeader
import scoring.model.TournamentViewModelBase

class RealtimeDeductionWithoutVideoViewModelImpl(
    private val contestantSlotId: String,
    private val userPreferences: UserPreferences,
    private val judgeStatusRepository: JudgeStatusRepository,
    private val judgingFlowSource: JudgingFlowSource,
) : TournamentViewModelBase(), KoinComponent {

    /**
     * Assigned in init before setJudgingStatus runs, because that method reads it.
     */
    private val judgingPerformance: Flow<JudgingPerformanceList>

    /**
     * The replay cache lets setJudgingStatus receive the slot even when it subscribes after the
     * slot was emitted.
     */
    private val performanceRequests = createReplaySharedFlow<InQueueContestantSlot>()
    /**
     * Upper bound for the total deduction; replaced by the scoring form's execution deduction when
     * the form has one.
     */
    private val scoreLimit = MutableStateFlow(10.0)
    /**
     * Stays null until the first deduction, and goes back to null when undo empties the list.
     */
    private val deductionStartTime = MutableStateFlow<Long?>(null)
    /**
     * Window length in milliseconds; onAction only ever grows it, in 30 s steps.
     */
    private val intervalMillis = MutableStateFlow(30_000L)
    private val deductions = MutableStateFlow<List<DeductionMarker>>(listOf())
    private val score = MutableStateFlow(
        RealtimeDeductionWithoutVideoState(
            markers = listOf(),
            totalDeduction = 0.0,
        ),
    )
    private val scoreFlow: CFlow<RealtimeDeductionWithoutVideoState> = score.asCFlow()
    private val statusEvents = createEventSharedFlow<SlotHeader>()
    private val statusFlow = statusEvents.distinctUntilChanged().asCFlow()
    private val closeEvents = createEventSharedFlow<RealtimeDeductionAction>()
    private val closeEventsFlow = closeEvents.asCFlow()

    /**
     * Set by clear so that the slot leaving the queue after scoring is not reported as an error.
     */
    private var finished = false

    init {
        // Error results go to handleErrorState and are then dropped, so every consumer below sees
        // only successful performance lists.
        judgingPerformance = judgingFlowSource.flow
            .onEach { result ->
                if (result is Result.Error) {
                    handleErrorState(result.toErrorState())
                }
            }
            .mapNotNull { (it as? Result.Success)?.data }

        // Placed after the assignment above so the launched work finds judgingPerformance
        // initialised.
        setJudgingStatus(true)

        launchWork {
            judgingPerformance
                .map { performance ->
                    performance.inQueue.turnusesAndRotations.flatMap { it.contestantSlots }.firstOrNull {
                        it.contestantSlotId == contestantSlotId
                    }
                }
                .distinctUntilChanged()
                .flowOn(Dispatchers.Default)
                .collectLatest { thisSlot ->
                    if (thisSlot == null) {
                        if (finished.not()) {
                            reportStateError("Unscored performance not found")
                            delay(1_000)
                            closeEvents.emit(GoBackToJudgingList)
                        }
                    } else {
                        performanceRequests.emit(thisSlot)

                        ScoringFormHelper
                            .extractExecutionDeduction(thisSlot.scoringForm)
                            ?.let { limit ->
                                scoreLimit.value = limit.toDouble()
                            }

                        statusEvents.emit(SlotHeader(thisSlot.displayName))
                    }
                }
        }

        launchWork {
            combine(
                deductionStartTime.filterNotNull(),
                intervalMillis,
                deductions,
            ) { deductionStartTime, intervalMillis, deductions ->
                // Summed in whole tenths, then scaled back to a fractional total
                val totalDeduction = deductions.sumOf { deduction ->
                    ScoreWeightMapper.run { deduction.deduction.weightOf() }.times(10).toInt()
                }.div(10.0)

                val progress = deductions.map { it.toProgress(deductionStartTime, intervalMillis) }

                RealtimeDeductionWithoutVideoState(
                    markers = progress,
                    totalDeduction = totalDeduction,
                )
            }
                .flowOn(Dispatchers.Default)
                .collect {
                    // Skips publishing once the collecting coroutine has been cancelled.
                    if (currentCoroutineContext().isActive) score.emit(it)
                }
        }
    }

    override fun getItemsFlow(): CFlow<RealtimeDeductionWithoutVideoState> {
        return scoreFlow
    }

    override fun getTitleFlow(): CFlow<SlotHeader> {
        return statusFlow
    }

    override fun refresh() {
        // Undo removes the most recent marker; on an empty list nothing changes.
        deductions.value = deductions.value.toMutableList().apply {
            removeLastOrNull()
        }

        if (deductions.value.isEmpty()) {
            // Clearing the start makes the next deduction restart the timer from its own
            // timestamp.
            deductionStartTime.value = null
        }
    }

    override fun requestExit() {
        // With unsaved deductions, the exit attempt is counted and the UI is asked to confirm;
        // otherwise the screen exits at once.
        if (deductions.value.isNotEmpty()) {
            userPreferences.setCloseRealtimeJudgingAttempts(userPreferences.closeRealtimeJudgingAttempts + 1)

            launchWork {
                closeEvents.emit(ShowExitConfirmationDialog)
            }
        } else {
            exitJudging()
        }
    }

    override fun exitJudging() {
        setJudgingStatus(false)

        launchWork {
            userPreferences.setCloseRealtimeJudgingAttempts(userPreferences.closeRealtimeJudgingAttempts + 1)

            closeEvents.emit(GoBackToMelmeNia)
        }
    }

    override fun onAction(deductAction: ScoreLevel) {
        val scoreWeight = ScoreWeightMapper.run { deductAction.weightOf() }
        // Rejects only a deduction that would push the total past the limit; reaching the limit
        // exactly is allowed. The total is read from score, which the combine pipeline updates on
        // another dispatcher.
        if (score.value.totalDeduction + scoreWeight > scoreLimit.value) {
            return
        }

        val now = Clock.System.now().toEpochMilliseconds()

        if (deductionStartTime.value == null) deductionStartTime.value = now

        // Already set on the line above, so the 0L fallback is never used here.
        val startTime = deductionStartTime.value ?: 0L
        val oldInterval = intervalMillis.value
        val elapsed = now - startTime

        // Once the elapsed time passes the interval, extend it in whole 30 s steps
        if (elapsed > oldInterval) {
            // For example, with a start at 0, an interval of 30000 and a tap at 65000: rounds = 2,
            // so the interval becomes 90000. A tap at exactly 30000 does not extend it.
            val rounds = elapsed / oldInterval
            intervalMillis.value += rounds * 30_000L
        }

        deductions.value = deductions.value.toMutableList().apply {
            add(
                DeductionMarker(
                    deduction = deductAction,
                    timestamp = now,
                ),
            )
        }
    }

    override fun clear() {
        finished = true

        launchWork {
            val totalDeduction = score.value.totalDeduction
            // A zero total is sent as null; otherwise the Double's string form is sent, for
            // example "1.5".
            val resultPenalty = if (totalDeduction == 0.0) {
                null
            } else {
                totalDeduction.toString()
            }
            closeEvents.emit(OpenPrisaVio(contestantSlotId, resultPenalty))
        }
    }

    override fun getCommandFlow(): CFlow<RealtimeDeductionAction> {
        return closeEventsFlow
    }

    private fun setJudgingStatus(active: Boolean) {
        launchWork {
            // Suspends until the init collector has emitted this screen's slot, then reads the
            // last one it emitted.
            val slot = performanceRequests.first() ?: return@launchWork

            // Takes the tournament id from the first successful performance list and stops if it
            // is null.
            val tournamentId = judgingPerformance.first()?.tournamentId ?: return@launchWork

            judgeStatusRepository.setJudgeSlotPhase(
                tournamentId,
                slot.eventId,
                slot.unscoredJudgeSlotIds,
                if (active) {
                    JudgeSlotPhase.Judging
                } else {
                    JudgeSlotPhase.NotJudging
                },
            )
        }
    }

    private fun reportStateError(message: String) {
        // Sent as an UNEXPECTED error through the same handler that the flow's error results use.
        launchWork {
            handleErrorState(
                ErrorState(
                    description = message,
                    type = ErrorState.Type.UNEXPECTED,
                ),
            )
        }
    }
}
