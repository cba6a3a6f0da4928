/*
 * Drives a realtime deduction screen where a judge watches one contestant slot's video and records
 * deductions. Results from the judging flow source pass through this class: errors go to
 * handleError, and successful lists are searched for the slot matching contestantSlotId, which is
 * pushed into a replay flow. That slot is combined with the mutable video, controls, deduction and
 * recording-length state to build the static, video URL, deduction and overlay flows. User calls
 * change that state, emit player commands on playbackCommands, and emit navigation actions on
 * closeEvents. Saving adds up the markers, submits one execution deduction, then opens the next
 * playable slot or ends the session.
 */
package com.lanrenor.platinumleague.shared.feature.judging.realtimedeductionvideo

import app.flow.asCFlow
import app.judge3.JudgeStatusRepository
import app.judge4.hasNoDOrTRole
import app.judging.mapping.toPlaybackUiModel
import app.judging.mapping.toRealtimeDeductionState
import app.judging.viewmodel.DeductionScore
import app.judging.viewmodel.DeductionVideoViewModel
import app.judging.viewmodel.PresentableDeductionVideoOverlayState
import app.judging.viewmodel.PresentableRealtimeDeductionVideoData
import app.validation.PerformanceValidator
import app.video.state.VideoDeductionControlsState
import app.video.state.VideoDeductionMarker
import app.video.state.VideoDeductionPlaybackState
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.core.ErrorState
import com.lanrenor.platinumleague.shared.core.Result
import com.lanrenor.platinumleague.shared.core.toErrorState
import com.lanrenor.platinumleague.shared.extensions.createEventSharedFlow
import com.lanrenor.platinumleague.shared.extensions.createReplaySharedFlow
import com.lanrenor.platinumleague.shared.extensions.sampleLatest
import com.lanrenor.platinumleague.shared.feature.judgestatus.JudgeSlotPhase
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList
import judging.JudgingRepository
import judging.weight.JudgingWeightMapper.toWeight
import judgingflow.JudgingFlowSource
import kotlin.math.round
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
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
import logging.AppLogger
import org.koin.core.component.KoinComponent
import preferences.UserPreferences

internal class RealtimeDeductionWithVideoViewModelImpl(
    private val contestantSlotId: String,
    private val judgeStatusRepository: JudgeStatusRepository,
    private val judgingRepository: JudgingRepository,
    private val userPreferences: UserPreferences,
    judgingFlowSource: JudgingFlowSource,
) : DeductionVideoViewModel(), KoinComponent {

    /**
     * Set before the submit coroutine starts and cleared in invokeOnCompletion, so a second
     * saveScore call during a running submit returns at once.
     */
    private var isSavingScore = false

    /**
     * Both jobs are kept so that a new preview can cancel a pending timer before its delayed hide
     * step runs.
     */
    private var videoControlsJob: Job? = null
    private var playPauseJob: Job? = null

    /**
     * Errors are reported and then dropped by mapNotNull, so everything downstream only sees
     * successful performance lists.
     */
    private val judgingPerformanceList = judgingFlowSource.flow
        .onEach {
            if (it is Result.Error) {
                val errorState = it.toErrorState()

                handleError(errorState)
            }
        }
        .mapNotNull { (it as? Result.Success)?.data }

    /**
     * Holds the matching slot, or null when the queue lacks it; closePlayer, saveScore and
     * setJudgingStatus read it through first().
     */
    private val contestantPerformance =
        createReplaySharedFlow<JudgingPerformanceList.InQueueContestantSlot?>()
    /**
     * No shown code writes this value, so submitDeduction always compares against 10.0.
     */
    private var maxScore = MutableStateFlow(10.0)
    internal val videoState = MutableStateFlow(VideoDeductionPlaybackState())
    internal val controlsState = MutableStateFlow(VideoDeductionControlsState())

    /**
     * Written only by setRecordingLength and combined into the deduction state.
     */
    private val recordingLength = MutableStateFlow(0L)
    private val deductions = MutableStateFlow<List<VideoDeductionMarker>>(emptyList())
    /**
     * Carries PlayVideo and PauseVideo commands for the player; PauseVideo(null) is used when no
     * position is given.
     */
    internal val playbackCommands = createReplaySharedFlow<VideoCommand>()
    private val playbackCommandFlow = playbackCommands.asCFlow()
    override fun observePlaybackCommands() = playbackCommandFlow

    private val closeEvents =
        createEventSharedFlow<RealtimeDeductionAction>()
    private val closeEventFlow = closeEvents.asCFlow()
    override fun observeActions() = closeEventFlow

    init {
        launch {
            // Flattens every turnus and rotation into a single slot list and picks the first slot
            // with this id; a missing queue gives null. distinctUntilChanged stops an unchanged
            // slot from being emitted again on each list refresh.
            judgingPerformanceList
                .map { list ->
                    list.inQueue?.turnusesAndRotations
                        ?.flatMap { it.contestantSlots }
                        ?.firstOrNull { it.contestantSlotId == contestantSlotId }
                }
                .distinctUntilChanged()
                .flowOn(Dispatchers.Default)
                .collectLatest { performance ->
                    contestantPerformance.emit(performance)
                }
        }
    }

    /**
     * Recomputed whenever videoState changes, even when the slot itself stays the same.
     */
    private val staticData = combine(
        contestantPerformance.distinctUntilChanged().filterNotNull(),
        videoState
    ) { performance, video -> toPlaybackUiModel(performance, video) }
        .distinctUntilChanged()
        .flowOn(Dispatchers.Default)
        .asCFlow()

    override fun observeStaticData() = staticData

    /**
     * Emits only once the slot has a videoUrl; a slot without one produces nothing here.
     */
    private val videoUrl = contestantPerformance.distinctUntilChanged()
        .mapNotNull { performance -> performance?.videoUrl?.let { PresentableRealtimeDeductionVideoData(performance.posterImageUrl.orEmpty(), it) } }
        .distinctUntilChanged()
        .flowOn(Dispatchers.Default)
        .asCFlow()

    override fun observeVideoUrl() = videoUrl

    private val realtimeDeductionState: CFlow<RealtimeDeductionState> = combine(
        contestantPerformance.distinctUntilChanged().filterNotNull(),
        videoState,
        deductions,
        recordingLength,
    ) { performance, video, deductionList, recordingLength ->
        toRealtimeDeductionState(performance, video, deductionList, recordingLength)
    }
        .distinctUntilChanged()
        .flowOn(Dispatchers.Default)
        .asCFlow()

    override fun observeDeductions() = realtimeDeductionState

    /**
     * sampleLatest(200L) thins out rapid slot updates, so the overlay is rebuilt at most about
     * every 200 ms for slot changes.
     */
    private val videoOverlayState = combine(
        contestantPerformance.distinctUntilChanged().filterNotNull().sampleLatest(200L),
        controlsState,
        videoState,
        userPreferences.showRealtimeDeductionVideoInitialTooltipUpdates,
    ) { slot, controls, video, canShowStartTooltip -> RealtimeDeductionVideoOverlayState(slot, controls, video, canShowStartTooltip) }
        .distinctUntilChanged()
        .onEach {
            // The video controls are shown automatically only until they were previewed once
            if (!controlsState.value.isVideoControlsPreviewed) {
                // previewVideoControls sets isVideoControlsPreviewed right away, so later overlay
                // emissions skip this branch.
                previewVideoControls()
            }
        }
        .flowOn(Dispatchers.Default)
        .asCFlow()

    override fun observeOverlayState() = videoOverlayState

    override fun setCallback(event: RealtimeVideoEvent) {
        launch {
            // Each event runs in its own coroutine, and HandleVideoPlaybackAction receives that
            // coroutine's scope.
            HandleVideoPlaybackAction(event, this).invoke()
        }
    }

    override fun pausePlayback() = setCallback(RealtimeVideoEvent.PauseVideo)

    override fun startSession() = setJudgingStatus(true)

    /**
     * The position is stored first, so a later PlayVideo from setPlaying resumes from it, and then
     * the player is paused.
     */
    override fun savePlaybackPosition(position: Long) {
        videoState.value = videoState.value.copy(
            lastVideoPositionSeconds = position
        )

        launch {
            playbackCommands.emit(
                VideoCommand.PauseVideo(null)
            )
        }
    }

    override fun setPlaying(playing: Boolean) {
        launch {
            // The command comes from videoState.isVideoPlaying: if it is playing, PlayVideo at the
            // last stored position is sent, otherwise PauseVideo. Both preview timers are then
            // restarted.
            val video = videoState.value
            if (video.isVideoPlaying) {
                playbackCommands.emit(
                    VideoCommand.PlayVideo(video.lastVideoPositionSeconds)
                )
            } else {
                playbackCommands.emit(
                    VideoCommand.PauseVideo(video.lastVideoPositionSeconds)
                )
            }
            previewVideoControls()
            previewPlayPauseButtons()
        }
    }

    /**
     * Toggles the playback controls: shown controls are hidden, and hidden ones are shown.
     */
    override fun startPlayback(): Unit = setPlaying2(!controlsState.value.showVideoPlaybackControls)

    override fun finishVideo() {
        launch {
            // Marking the video as ended also clears isVideoPlaying, so submitDeduction rejects
            // further markers until playback state changes.
            videoState.value = videoState.value.copy(
                isVideoPlaying = false,
                isVideoEnded = true
            )
            playbackCommands.emit(VideoCommand.PauseVideo(null))
        }
    }

    override fun setRecordingLength(length: Long) {
        recordingLength.value = length
    }

    override fun undoLastDeduction() {
        // removeLastOrNull makes undo on an empty list a no-op; the new empty list equals the old
        // one, so the StateFlow does not emit.
        val newDeductions = deductions.value.toMutableList()
        newDeductions.removeLastOrNull()
        deductions.value = newDeductions
    }

    override fun closePlayer() {
        launch {
            // A missing slot is treated as having no judge roles.
            val judgeRoles = contestantPerformance.first()?.judgeRoles ?: emptyList()

            // Closes without asking only when no markers exist and hasNoDOrTRole returns false.
            // Any other case counts one more close attempt and asks for confirmation.
            if (deductions.value.isEmpty() && !hasNoDOrTRole(judgeRoles)) {
                stopSession()
            } else {
                userPreferences.setCloseRealtimeJudgingAttempts(userPreferences.closeRealtimeJudgingAttempts + 1)
                closeEvents.emit(RealtimeDeductionAction.ShowExitConfirmationDialog)
            }
        }
    }

    override fun stopSession() {
        launch {
            // setJudgingStatus launches its own coroutine, so GoBackToJudging may be emitted
            // before the NotJudging phase is stored.
            setJudgingStatus(false)
            userPreferences.setCloseRealtimeJudgingAttempts(userPreferences.closeRealtimeJudgingAttempts + 1)
            closeEvents.emit(RealtimeDeductionAction.GoBackToJudging)
        }
    }

    override fun saveScore() {
        if (isSavingScore) return
        isSavingScore = true
        launch {
            // The weights are summed and rounded to one decimal, with ties going to even under
            // kotlin.math.round. For example, a total of 1.25 becomes round(12.5) = 12, which
            // gives "1.2".
            var totalDeduction = 0.0
            for (it in deductions.value) {
                totalDeduction += it.deduction.toWeight()
            }
            val scores = hashMapOf<String, String?>(
                "executionScoreDeduction" to (round(totalDeduction * 10) / 10.0).toString()
            )

            val apparatusTrackId = contestantPerformance.first()?.apparatusTrackId
            // After this early return, invokeOnCompletion still clears isSavingScore, so saving
            // can be retried.
            if (apparatusTrackId == null) {
                AppLogger.e("Contestant performance not found for apparatusTrackId")
                reportStateError("Score couldn't be saved")
                return@launch
            }

            // The next slot is resolved before submitting, from the performance list as it stands
            // at this point.
            val nextContestantSlotId = getNextContestantSlotId()
            judgingRepository.submitJudgeScore(contestantSlotId, apparatusTrackId, scores)
                .flowOn(Dispatchers.IO)
                .collectResult {
                    // On a successful submit the judge moves to the next playable slot; when there
                    // is none, the session stops.
                    if (nextContestantSlotId != null) {
                        openNextContestant(nextContestantSlotId)
                    } else {
                        stopSession()
                    }
                }
        }.invokeOnCompletion { isSavingScore = false }
    }

    override fun submitDeduction(deductAction: DeductionScore, value: Long) {
        launch {
            // A marker placed while the video is not playing is not recorded; the overlay tooltip
            // is forced on instead.
            if (!videoState.value.isVideoPlaying) {
                controlsState.value = controlsState.value.copy(forceVideoOverlayTooltip = true)

                return@launch
            }
            // Only a RealtimeDeductionNotFinished state is limited. For example, a total of 9.8
            // plus a weight of 0.3 gives 10.1, which is more than 10.0, so the marker is dropped.
            val state = realtimeDeductionState.first()

            // A deduction that would exceed the maximum score is ignored
            if (state is RealtimeDeductionState.RealtimeDeductionNotFinished &&
                state.totalDeduction + deductAction.toWeight() > maxScore.value
            ) {
                return@launch
            }

            // value is stored with the marker as given; this method does not check it.
            val deduction = VideoDeductionMarker(deductAction, value)

            // A new list is assigned instead of changing the old one in place, so the StateFlow
            // sees a different value and emits.
            val newDeductions = deductions.value.toMutableList().apply {
                add(deduction)
            }

            deductions.value = newDeductions
        }
    }

    override fun openScoreEntry() {
        launch {
            val deductedScore: Double? = {
                var result = 0
                for (it in deductions.value) {
                    // Each weight is multiplied by ten and truncated separately, unlike saveScore,
                    // which rounds the total. For example, weights 0.1 and 0.5 give 1 + 5 = 6,
                    // which becomes 0.6.
                    result += (it.deduction.toWeight() * 10).toInt()
                }
                if (result / 10.0 == 0.0) null else result / 10.0
            }.invoke()

            closeEvents.emit(
                RealtimeDeductionAction.OpenPrisaVio(
                    contestantSlotId,
                    deductedScore?.toString(),
                )
            )
        }
    }

    /**
     * Returns a slot only when it directly follows this one in the flattened turnus and rotation
     * order and hasPlayableVideo is true for it. A missing queue, an unknown current slot or the
     * last position all give null.
     */
    private suspend fun getNextContestantSlotId(): String? {
        val entity = judgingPerformanceList.first() ?: return null
        val allSlots = entity.inQueue?.turnusesAndRotations
            ?.flatMap { it.contestantSlots }
            ?: return null
        val currentIndex = allSlots.indexOfFirst { it.contestantSlotId == contestantSlotId }

        if (currentIndex == -1) return null

        val nextSlot = allSlots.getOrNull(currentIndex + 1) ?: return null
        // hasPlayableVideo is an extension scoped inside PerformanceValidator, so it is called
        // within with.
        return if (with(PerformanceValidator) { nextSlot.hasPlayableVideo() }) {
            nextSlot.contestantSlotId
        } else {
            null
        }
    }

    private suspend fun openNextContestant(nextId: String) {
        // The current slot is set to NotJudging before navigation, and the next slot opens without
        // a prefilled score.
        setJudgingStatus(false)
        launch { closeEvents.emit(RealtimeDeductionAction.OpenPrisaVio(nextId, null)) }
    }

    internal fun previewPlayPauseButtons() {
        // Cancelling first means a fast repeat call restarts the 800 ms window, so an older timer
        // cannot hide the buttons early.
        playPauseJob?.cancel()
        playPauseJob = launch {
            controlsState.value = controlsState.value.copy(showPlayPause = true)

            delay(800L)

            controlsState.value = controlsState.value.copy(showPlayPause = false)
        }
    }

    private fun previewVideoControls() {
        videoControlsJob?.cancel()
        // The controls stay visible for 5 seconds unless another preview or setPlaying2 cancels
        // this job.
        videoControlsJob = launch {
            controlsState.value = controlsState.value.copy(isVideoControlsPreviewed = true)
            controlsState.value = controlsState.value.copy(showVideoPlaybackControls = true)

            delay(5_000L)

            controlsState.value = controlsState.value.copy(showVideoPlaybackControls = false)
        }
    }

    private fun reportStateError(message: String) {
        launch {
            handleError(
                ErrorState(
                    description = message,
                    type = ErrorState.Type.UNEXPECTED
                )
            )
        }
    }

    /**
     * Returns quietly when the slot or the tournament id is missing. The phase is applied to the
     * slot's unscoredJudgeSlotIds within its event.
     */
    private fun setJudgingStatus(judging: Boolean) {
        launch {
            val performance = contestantPerformance.first() ?: return@launch
            val tournamentId = judgingPerformanceList.first()
                ?.tournamentId
                ?: return@launch
            judgeStatusRepository.setJudgeSlotPhase(
                tournamentId,
                performance.eventId,
                performance.unscoredJudgeSlotIds,
                if (judging) JudgeSlotPhase.Judging else JudgeSlotPhase.NotJudging
            )
        }
    }

    private fun setPlaying2(playing: Boolean) {
        // Cancelling the preview timer keeps a pending auto-hide from overriding the visibility
        // chosen here.
        videoControlsJob?.cancel()
        controlsState.value = controlsState.value.copy(showVideoPlaybackControls = playing)
    }

}
