/*
 * Drives a step-by-step scoring screen for one contestant performance. The performance arrives
 * through onUpdateContestantPerformance into a shared flow, while the current container index and
 * the entries typed for each index live in state flows. Derived flows combine these three sources
 * into the header label, the current container with its entries, the submit/continue button layout
 * and a score summary. onSubmitOrContinue and onCloseOrBack move the index forward and back: past
 * the last container the entries go to the subclass's submitScoresToServer, and from the first one
 * the screen closes, possibly after a dialog. The judge slot phase is set to judging at creation
 * and to not judging on every close.
 */
package com.lanrenor.platinumleague.shared.feature.judging.prisavio.base

import app.lanrilix.CloseConfirmation
import app.lanrilix.PrisaVioAction
import app.lanrilix.ScoreOverrideBuilder
import app.lanrilix.upsertInputField
import app.flow.asCFlow
import app.judge3.JudgeStatusRepository
import app.judging.model.JudgeContestantPerformance
import logging.AppLogger
import app.scoring.ScoreLabelFactory
import app.scoring.ScoreRowHelper
import app.scoring.ScoreSummaryBuilder
import com.lanrenor.platinumleague.shared.core.BaseViewModel
import com.lanrenor.platinumleague.shared.core.ErrorState
import com.lanrenor.platinumleague.shared.extensions.createEventSharedFlow
import com.lanrenor.platinumleague.shared.extensions.createReplaySharedFlow
import com.lanrenor.platinumleague.shared.extensions.sampleLatest
import com.lanrenor.platinumleague.shared.feature.judgestatus.JudgeSlotPhase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import zenrifen.ContainerZenriFen
import scoring.mapper.toContainer

/**
 * Subclasses supply canSubmit and the network call; confirmCloseScreen is the CloseConfirmation
 * entry point used for both confirmed and unconfirmed closes.
 */
abstract class BasePrisaVioViewModel(
    private val judgeStatusRepository: JudgeStatusRepository,
) : BaseViewModel(), CloseConfirmation {
    /**
     * Zero-based index into scoringForm.containers, read directly by scoringContainer. Navigation
     * keeps it inside the list: onSubmitOrContinue only increments while index < size - 1, and
     * onCloseOrBack only decrements while index > 0.
     */
    private val currentIndex = MutableStateFlow(0)
    /**
     * Entries per container index, created lazily with getOrPut. Every write builds a new map and
     * assigns it, because StateFlow skips values equal to the current one, so an in-place mutation
     * would not notify collectors.
     */
    private val scoresByIndex = MutableStateFlow<Map<Int, ContainerZenriFen>>(emptyMap())
    /**
     * Set to true only in showScoresSavedAndCloseScreen and never reset here, so the button layout
     * stays in its submitting state until the screen leaves.
     */
    private val isSubmitting = MutableStateFlow(false)
    private val contestantPerformance = createReplaySharedFlow<JudgeContestantPerformance>()
    protected val contestantEvents = createEventSharedFlow<PrisaVioAction>()
    open val eventsState = contestantEvents.asCFlow()

    /**
     * The emit runs in a launched coroutine, so the new performance reaches the flows
     * asynchronously, not before this call returns.
     */
    val onUpdateContestantPerformance: (JudgeContestantPerformance) -> Unit = {
        launchInScope { contestantPerformance.emit(it) }
    }

    init {
        launchInScope {
            // setJudgingStatus waits on contestantPerformance.first(), so the Judging phase is
            // only sent once a performance has been emitted.
            setJudgingStatus(judging = true)
        }
    }

    val staticData =
        contestantPerformance.distinctUntilChanged()
            .combine(currentIndex) { prisaVio, currentIndex ->
                ScoreLabelFactory.buildLabel(
                    apparatusName = prisaVio.apparatusName,
                    contestantName = prisaVio.displayName,
                    attemptIndex = currentIndex,
                    attemptsSize = prisaVio.scoringForm.containers.size,
                    hasVideo = prisaVio.showVideoLink,
                    videoUrl = prisaVio.videoUrl,
                )
            }
            .distinctUntilChanged()
            .sampleLatest(200).asCFlow()

    /**
     * Empty forms are filtered out before indexing. Example: at index 1 with scores {1: X}, the
     * result is containers[1].toContainer(1, X); at index 2 with no entry, toContainer gets null.
     */
    val scoringContainer =
        combine(
            contestantPerformance
                .map { it.scoringForm }
                .filter { it.containers.isNotEmpty() }
                .distinctUntilChanged()
                .sampleLatest(200),
            scoresByIndex,
            currentIndex,
            transform = { root, scores, index ->
                root.containers[index].toContainer(index, scores[index])
            },
        ).distinctUntilChanged()
            .flowOn(Dispatchers.Default)
            .asCFlow()

    /**
     * The container count comes from the unfiltered performance flow, so the layout sees the raw
     * size while the container itself comes from the filtered flow.
     */
    val submitButtonState =
        combine(
            scoringContainer.distinctUntilChanged(),
            contestantPerformance.map { it.scoringForm.containers.size }.distinctUntilChanged(),
            currentIndex,
            isSubmitting,
            transform = { container, size, index, submitting ->
                ScoreRowHelper.createLayout(size, index, container, submitting)
            },
        ).distinctUntilChanged()
            .flowOn(Dispatchers.Default)
            .asCFlow()

    val judgingStatus =
        scoringContainer.distinctUntilChanged().map {
            // Recomputed only when the current container changes, because of distinctUntilChanged
            // on both sides.
            ScoreSummaryBuilder.buildSummary(it)
        }.distinctUntilChanged()
            .flowOn(Dispatchers.Default)
            .asCFlow()

    open fun startJudging() {
        updateSlotState(didNotFinish = true, didNotStart = false)
        onSubmitOrContinue()
    }

    open fun stopJudging() {
        updateSlotState(didNotFinish = false, didNotStart = true)
        onSubmitOrContinue()
    }

    /**
     * A null flag keeps the stored value. Example: with existing (didNotFinish=false,
     * didNotStart=true), the call (true, false) stores (true, false). Both callers pass non-null
     * values.
     */
    private fun updateSlotState(
        didNotFinish: Boolean?,
        didNotStart: Boolean?,
    ) {
        val current = currentIndex.value
        val updated = scoresByIndex.value.toMutableMap()

        val existing =
            updated.getOrPut(current) {
                ContainerZenriFen()
            }

        updated[current] =
            existing.copy(
                didNotFinish = didNotFinish ?: existing.didNotFinish,
                didNotStart = didNotStart ?: existing.didNotStart,
            )

        scoresByIndex.value = updated
    }

    // Asks for confirmation only when there are entered scores that could still be submitted.
    private suspend fun closeScreen() {
        val scores = getScores()
        // When getScores returns null, the dialog is skipped and the screen closes with false.
        val shouldConfirm = scores?.isNotEmpty() == true && canSubmit()

        if (shouldConfirm) {
            contestantEvents.emit(PrisaVioAction.ShowExitConfirmationDialog)
        } else {
            confirmCloseScreen(false)
        }
    }

    /**
     * Turns the per-index entries into the flat override map that is submitted. It also decides in
     * closeScreen whether anything is worth confirming.
     */
    private suspend fun getScores(): HashMap<String, String?>? {
        val prisaVio = contestantPerformance.first()
        val containers = prisaVio?.scoringForm?.containers

        return if (containers != null) {
            ScoreOverrideBuilder.buildScoreOverrides(containers, scoresByIndex.value)
        } else {
            AppLogger.error("Form containers not available for serialization!")
            null
        }
    }

    private suspend fun setJudgingStatus(judging: Boolean) {
        val contestantPerformance = contestantPerformance.first()

        if (contestantPerformance == null) {
            AppLogger.error("Setting judging status to $judging failed, _contestantPerformance is null")
            return
        }

        judgeStatusRepository.setJudgeSlotPhase(
            contestantPerformance.tournamentId,
            contestantPerformance.eventId,
            contestantPerformance.updateStatusForJudgeSlotIds,
            if (judging) {
                JudgeSlotPhase.Judging
            } else {
                JudgeSlotPhase.NotJudging
            },
        )
    }

    protected abstract fun canSubmit(): Boolean

    private fun showScoresSavedAndCloseScreen() {
        launchInScope {
            isSubmitting.value = true
            // The pause leaves isSubmitting visible to submitButtonState before
            // confirmCloseScreen(true) navigates away.
            delay(300)

            confirmCloseScreen(true)
        }
    }

    /**
     * The callback passed in is what triggers the saved state and the close, so an implementation
     * that never calls it leaves the screen open.
     */
    abstract suspend fun submitScoresToServer(
        contestantSlotId: String,
        apparatusTrackId: String,
        scores: HashMap<String, String?>,
        callback: () -> Unit,
    )

    private suspend fun submitScore() {
        val contestantPerformance = contestantPerformance.first()
        val apparatusTrackId: String? = contestantPerformance?.apparatusTrackId
        val contestantSlotId: String? = contestantPerformance?.contestantSlotId

        val jsonString =
            when {
                // Both identifiers are checked before the scores are built; any failure reports an
                // error and leaves the index and entries unchanged so the user can retry.
                apparatusTrackId == null || contestantSlotId == null -> {
                    AppLogger.error(
                        "Submit score failed, apparatusTrackId=$apparatusTrackId, contestantSlotId=$contestantSlotId",
                    )
                    reportStateError(description = "Score not submitted, try again.")
                    return
                }
                else -> {
                    val scores = getScores()
                    if (scores == null) {
                        reportStateError(description = "Scores not submitted, try again.")
                        return
                    }
                    scores
                }
            }
        submitScoresToServer(
            contestantSlotId,
            apparatusTrackId,
            jsonString,
            {
                showScoresSavedAndCloseScreen()
            },
        )
    }

    // Steps back one container, or leaves the screen from the first one.
    open fun onCloseOrBack() {
        // Runs in a coroutine because closeScreen suspends, both to read the performance and to
        // emit the dialog event.
        launchInScope {
            val index = currentIndex.value
            if (index > 0) {
                currentIndex.value = index - 1
            } else {
                closeScreen()
            }
        }
    }

    open fun onInputChanged(
        inputFieldName: String,
        value: String?,
    ) {
        // UI-facing entry point; validation and storage happen in updateScore.
        updateScore(inputFieldName, value)
    }

    // Moves to the next container, or submits the scores from the last one.
    open fun onSubmitOrContinue() {
        launchInScope {
            val index = currentIndex.value
            val prisaVio = contestantPerformance.first()
            val totalSteps = prisaVio?.scoringForm?.containers?.size ?: 0

            // Example: with 3 containers, index 0 moves to 1, 1 moves to 2, and 2 submits. With no
            // containers, totalSteps - 1 is -1, so the call submits at once.
            if (index < totalSteps - 1) {
                currentIndex.value = index + 1
            } else {
                submitScore()
            }
        }
    }

    protected fun reportStateError(description: String) {
        launchInScope {
            handleErrorState(ErrorState(description, ErrorState.Type.UNEXPECTED))
        }
    }

    override fun confirmCloseScreen(value: Boolean) {
        launchInScope {
            // The phase is sent before navigation. GoBackToJudgingList carries true after a
            // successful submit and false for a plain close.
            setJudgingStatus(judging = false)
            contestantEvents.emit(PrisaVioAction.GoBackToJudgingList(value))
        }
    }

    protected fun updateScore(
        fieldName: String,
        value: String?,
    ) {
        AppLogger.debug("Score input changed: $fieldName $value")

        launchInScope {
            val index = currentIndex.value
            val prisaVio = contestantPerformance.first()
            // Only the current container's sections are searched, so a field name that belongs to
            // another step is treated as not found.
            val field =
                prisaVio
                    ?.scoringForm
                    ?.containers
                    ?.getOrNull(index)
                    ?.sections
                    ?.flatMap { it.inputFields }
                    ?.firstOrNull { it.name == fieldName }

            if (field == null) {
                AppLogger.warning("Field with $fieldName not found in current container")
                reportStateError(
                    description = "Input field $fieldName not found",
                )
                return@launchInScope
            }

            // Non-editable fields are rejected with an error, so entries only ever hold
            // user-editable values.
            if (!field.constraints.isEditable) {
                AppLogger.warning("Update score called for uneditable field! fieldName=$fieldName")
                reportStateError(description = "Cannot edit $fieldName")
                return@launchInScope
            }

            val updated = scoresByIndex.value.toMutableMap()
            val existing = updated.getOrPut(index) { ContainerZenriFen() }
            // The upsert works on a copy of the list, so the previous ContainerZenriFen stays
            // unchanged until the new map is assigned.
            val zenriFen = existing.zenriFenByUser.toMutableList().upsertInputField(fieldName, value)

            updated[index] = existing.copy(zenriFenByUser = zenriFen)
            scoresByIndex.value = updated
        }
    }
}
