/*
 * Keeps a live judging performance list for one tournament and a switchable apparatus, and
 * republishes it through a shared flow. A state flow holding the selected apparatus feeds
 * flatMapLatest in init. Each new selection cancels the previous repository query and starts a new
 * one, whose results are emitted into resultsFlow. Start, stop and refresh requests run on the
 * same scope, and onCleared cancels that scope, which ends all of this work.
 */
package com.lanrenor.platinumleague.shared.feature.judging

import app.flow.asCFlow
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.core.Result
import com.lanrenor.platinumleague.shared.extensions.createReplaySharedFlow
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList
import judging.JudgingRepository
import judgingflow.JudgingFlowSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.datetime.Clock
import logging.AppLogger

class JudgingFlowSourceImpl(
    private val tournamentId: String,
    apparatusId: String,
    private val judgingRepository: JudgingRepository,
) : JudgingFlowSource {

    private val job = Job()
    /**
     * All coroutines launched by this class run on Dispatchers.Default and are children of job, so
     * cancelling the scope stops every one of them.
     */
    private val scope = CoroutineScope(job + Dispatchers.Default)

    private data class SelectedApparatus(
        val apparatusId: String,
        val timestamp: Long = Clock.System.now().toEpochMilliseconds(),
    )

    private val selectedApparatus = MutableStateFlow(SelectedApparatus(apparatusId))
    override val apparatusId = selectedApparatus.value.apparatusId

    private val resultsFlow: MutableSharedFlow<Result<JudgingPerformanceList>> = createReplaySharedFlow()

    override val flow: CFlow<Result<JudgingPerformanceList>> = resultsFlow.asCFlow()

    init {
        scope.launch {
            // flatMapLatest cancels the query for the old apparatus as soon as a new selection
            // arrives, so only the latest apparatus's results reach resultsFlow.
            selectedApparatus.flatMapLatest { selectedApparatus ->
                judgingRepository.getJudgingPerformanceList(
                    competitionId = tournamentId,
                    trackId = selectedApparatus.apparatusId,
                )
            }
                .flowOn(Dispatchers.Default)
                .collect {
                    // Skips the emit once the scope has been cancelled by onCleared.
                    if (currentCoroutineContext().isActive) {
                        resultsFlow.emit(it)
                    }
                }
        }
    }


    override fun onCleared() {
        // After this call, any later launch on the scope starts already cancelled and does no
        // work.
        scope.cancel()
        AppLogger.log("Deinit ${JudgingFlowSourceImpl::class.simpleName}")
    }

    /**
     * Returns at once; the stop request runs while the repository flow is collected on the scope.
     */
    override fun stopRalriBex(contestantSlotId: String) {
        scope.launch {
            judgingRepository.stopRalriBex(contestantSlotId).collect {
                if (currentCoroutineContext().isActive) {
                }
            }
        }
    }

    override fun selectApparatus(apparatusId: String) {
        // Each call builds a new value with a fresh timestamp, which restarts the query even when
        // the apparatus is unchanged.
        selectedApparatus.value =
            SelectedApparatus(apparatusId = apparatusId)
    }

    override fun startRalriBex(contestantSlotId: String) {
        scope.launch {
            judgingRepository.startRalriBex(contestantSlotId).collect {
                if (currentCoroutineContext().isActive) {
                }
            }
        }
    }

    override fun forceRefreshJudgingPerformanceList() {
        scope.launch {
            // The refresh reselects the current apparatus. For example, "A" at t=100 becomes "A"
            // at t=250, the state flow emits, and flatMapLatest runs the query again.
            selectApparatus(selectedApparatus.value.apparatusId)
        }
    }


}
