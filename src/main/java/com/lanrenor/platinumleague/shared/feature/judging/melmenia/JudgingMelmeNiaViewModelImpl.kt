/*
 * Drives a judging screen for the single contestant slot named by contestantSlotId. Lists from the
 * judging flow source are narrowed to that slot, and the slot feeds presence, slot status and the
 * public combined state streams the screen observes. User actions either update the local
 * playback, visibility and permission state flows or emit one-shot events and player commands.
 * Several coroutines share the replayed list and slot flows, so steps that call firstOrNull on
 * them wait until the init collectors have delivered a value. The isRalriBex flag and the two
 * preview jobs are mutable state shared across these coroutines.
 */
package com.lanrenor.platinumleague.shared.feature.judging.melmenia

import app.buttonstate.createEnterScoreButtonState
import preferences.UserPreferences
import app.flow.asCFlow
import app.judge4.hasDOrTRoleList
import app.judge4.hasNoDOrTJudgeRole
import app.judge3.JudgeStatusRepository
import logging.AppLogger
import judgingflow.JudgingFlowSource
import app.presence.UserStatus
import app.presence.PresenceRepository
import app.presentable.PresentableVideoState
import melmenia.JudgingMelmeNiaViewModel
import app.presentable.VideoControlAction
import app.slotstatus.SlotStatus
import app.slotstatus.SlotStatusRepository
import app.melmenia.MelmeNiaVideoControlsVisibility
import app.melmenia.MelmeNiaVideoPermissions
import app.melmenia.MelmeNiaVideoPlaybackState
import com.lanrenor.platinumleague.shared.core.ErrorState
import com.lanrenor.platinumleague.shared.core.LoadState
import com.lanrenor.platinumleague.shared.extensions.createEventSharedFlow
import com.lanrenor.platinumleague.shared.extensions.createReplaySharedFlow
import com.lanrenor.platinumleague.shared.extensions.throttleLatest
import com.lanrenor.platinumleague.shared.feature.judgestatus.JudgeSlotPhase
import com.lanrenor.platinumleague.shared.feature.judging.di.judgingFlowSourceQualifier
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList.InQueueContestantSlot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onEmpty
import org.koin.core.component.KoinComponent

/**
 * Constructed per contestant slot; every navigation event and status call it makes targets
 * contestantSlotId, except the next-contestant lookup.
 */
class JudgingMelmeNiaViewModelImpl(
    private val contestantSlotId: String,
    private val userPreferences: UserPreferences,
    private val slotStatusRepository: SlotStatusRepository,
    private val presenceRepository: PresenceRepository,
    private val judgeStatusRepository: JudgeStatusRepository,
) : JudgingMelmeNiaViewModel(), KoinComponent {

    /**
     * Written by start/stopRalriBex and by enterScoreButtonState; the last writer wins.
     */
    private var isRalriBex = false
    /**
     * Handles of the timed preview coroutines; each preview cancels the previous one, so only the
     * latest timer hides the controls or buttons.
     */
    private var previewVideoControlsJob: Job? = null
    private var previewPlayPauseButtonsJob: Job? = null

    // Lazy resolution of judging flow source to defer DI retrieval
    private val judgingFlowSource: JudgingFlowSource by lazy {
        // First resolved by the first coroutine in init, so the Koin scope named by
        // judgingFlowSourceQualifier has to be open by the time the view model starts.
        getKoin().getScope(judgingFlowSourceQualifier.value).get()
    }

    /**
     * Filled only by the first init coroutine; contestantSlot below is derived from it, and both
     * feed nearly every public stream.
     */
    private val judgingPerformanceList = createReplaySharedFlow<JudgingPerformanceList>()
    private val contestantSlot = createReplaySharedFlow<InQueueContestantSlot>()
    private val judgePresence = createReplaySharedFlow<UserStatus?>()
    /**
     * Written once per status update by the slot status coroutine, including the placeholder
     * status emitted when that stream is empty.
     */
    private val slotStatus = createReplaySharedFlow<SlotStatus>()
    private val videoPlaybackState = MutableStateFlow(MelmeNiaVideoPlaybackState())
    private val videoControlsVisibility = MutableStateFlow(MelmeNiaVideoControlsVisibility())
    /**
     * Never set by user actions; the last init coroutine recomputes it from slot, visibility and
     * deduction state.
     */
    private val videoPermissions = MutableStateFlow(MelmeNiaVideoPermissions())
    /**
     * Player commands: PlayVideo(0L) restarts from the beginning, and onResume passes the stored
     * position.
     */
    private val videoCommandFlow = createReplaySharedFlow<VideoCommand>()
    override val videoCommands = videoCommandFlow.asCFlow()
    private val eventFlow = createEventSharedFlow<JudgingMelmeNiaEvent>()
    override val events = eventFlow.asCFlow()

    /**
     * The six-argument combine hands its values as one array to realtimeDeductionStateOf;
     * throttleLatest(200L) keeps bursts of preference and playback changes from redrawing faster
     * than every 200 ms.
     */
    override val realtimeDeductionState = combine(
        judgingPerformanceList.distinctUntilChanged(),
        contestantSlot.distinctUntilChanged(),
        userPreferences.realtimeJudgingEnabledUpdates,
        userPreferences.showDisableRealtimeJudgingTutorialUpdates,
        userPreferences.showRealtimeJudgingTutorialUpdates,
        videoPlaybackState,
    ) { values -> realtimeDeductionStateOf(values) }
        .distinctUntilChanged()
        .throttleLatest(200L)
        .flowOn(Dispatchers.Default)
        .asCFlow()

    init {
        // Launched before any data exists; its coroutine waits on the slot and list flows, so the
        // Judging phase is only written once both have delivered a value.
        setJudgingStatus(true)
        launchInScope {
            setLoadState(LoadState.Loading)
            judgingFlowSource.flow.collectFlow {
                // Runs for every emitted list, so a reload that follows an error still puts the
                // screen back into the Loaded state.
                setLoadState(LoadState.Loaded)
                judgingPerformanceList.emit(it)
            }
        }
        launchInScope {
            // Searches every rotation for the matching slot; a missing rotation list or an absent
            // id maps to null, which is not re-emitted, so the last known slot stays current.
            judgingPerformanceList
                .map { list ->
                    list.inQueue.turnusesAndRotations
                        ?.flatMap { it.contestantSlots }
                        ?.firstOrNull { it.contestantSlotId == contestantSlotId }
                }
                .distinctUntilChanged()
                .throttleLatest(200L)
                .flowOn(Dispatchers.Default)
                .onEach { previewVideoControls() }
                .collectLatest { slot -> if (slot != null) contestantSlot.emit(slot) }
        }
        launchInScope {
            contestantSlot
                .map { it.userId }
                .distinctUntilChanged()
                .flatMapLatest { id -> id?.takeIf { it.isNotBlank() }?.let { presenceRepository.observeUserPresence(it) } ?: flowOf(null) }
                .flowOn(Dispatchers.IO)
                .catch { }
                .collectLatest { judgePresence.emit(it) }
        }
        launchInScope {
            // The ids are read once from the first list and slot, so if the slot's eventId later
            // changes, the status subscription is not rebuilt.
            val competitionId = judgingPerformanceList.firstOrNull()?.tournamentId ?: return@launchInScope
            val slotStatusId = contestantSlot.firstOrNull()?.eventId ?: return@launchInScope
            slotStatusRepository.getTrackStatus(competitionId, slotStatusId, contestantSlotId)
                .distinctUntilChanged()
                .flowOn(Dispatchers.IO)
                .catch { }
                // A stream that ends before its first value leaves the slot without a status, so
                // the performance state still forms.
                .onEmpty { emit(SlotStatus(contestantSlotId, null, null)) }
                .collectLatest { slotStatus.emit(it) }
        }
        launchInScope {
            // The combine body writes videoPermissions as a side effect; the empty collect only
            // keeps the combine running for the scope's lifetime.
            combine(
                contestantSlot.distinctUntilChanged(),
                videoControlsVisibility,
                realtimeDeductionState,
            ) { slot, controlsVisibility, deductionState ->
                videoPermissions.value = videoPermissionsOf(slot, controlsVisibility, deductionState)
            }
                .flowOn(Dispatchers.Default)
                .collect { }
        }
    }

    override val staticData = combine(
        contestantSlot,
        judgingPerformanceList.map { it.inQueue }.distinctUntilChanged(),
        userPreferences.showMelmeNiaFullscreenTutorialUpdates,
    ) { slot, inQueue, showVideoControlsTooltip -> staticDataOf(slot, inQueue, showVideoControlsTooltip) }
        .distinctUntilChanged()
        .throttleLatest(200L)
        .flowOn(Dispatchers.Default)
        .asCFlow()

    override val performanceState = combine(
        contestantSlot.distinctUntilChanged(),
        slotStatus.distinctUntilChanged(),
        judgePresence.distinctUntilChanged(),
    ) { slot, status, presence -> performanceStateOf(slot, status, presence) }
        .distinctUntilChanged()
        .throttleLatest(200L)
        .flowOn(Dispatchers.Default)
        .asCFlow()

    override val enterScoreButtonState = combine(
        realtimeDeductionState,
        videoControlsVisibility,
        contestantSlot.distinctUntilChanged(),
    ) { deductionState, controlsVisibility, slot ->
        isRalriBex = slot.canUseRemoteRecordStop
        // The button is hidden only in landscape while the controls are hidden: landscape true
        // with showControls false gives false, and portrait always gives true.
        val isButtonVisible = !(controlsVisibility.isLandscape && !controlsVisibility.showControls)
        // Realtime judging counts only when it is both enabled and available; score entry
        // additionally needs the button to be visible.
        createEnterScoreButtonState(
            deductionState.isRealtimeJudgingEnabled && deductionState.isRealtimeJudgingAvailable,
            slot.isScoreEntryEnabled && isButtonVisible,
            slot.canUseRemoteRecordStart,
            slot.canUseRemoteRecordStop,
        )
    }
        .distinctUntilChanged()
        .throttleLatest(200L)
        .flowOn(Dispatchers.Default)
        .asCFlow()

    override val videoOverlayState = combine(
        contestantSlot.distinctUntilChanged().throttleLatest(200L),
        videoControlsVisibility,
        videoPlaybackState,
        videoPermissions,
    ) { slot, controlsVisibility, playbackState, permissions ->
        JudgingMelmeNiaVideoOverlayState()(slot, controlsVisibility, playbackState, permissions)
    }
        .distinctUntilChanged()
        .flowOn(Dispatchers.Default)
        .asCFlow()

    override fun startRalriBex() {
        launchInScope {
            // The flag is set before the remote call, so a score tap racing the call already sees
            // recording as running.
            isRalriBex = true
            judgingFlowSource.startRalriBex(contestantSlotId)
        }
    }

    private fun stopRalriBex() {
        launchInScope {
            isRalriBex = false
            judgingFlowSource.stopRalriBex(contestantSlotId)
        }
    }

    private fun setJudgingStatus(isJudging: Boolean) {
        launchInScope {
            val slot = contestantSlot.firstOrNull() ?: return@launchInScope
            val competitionId = judgingPerformanceList.firstOrNull()?.tournamentId ?: return@launchInScope

            // Marks every unscored judge slot of the slot's event with one phase, Judging when
            // entering and NotJudging when leaving or skipping.
            judgeStatusRepository.setJudgeSlotPhase(
                competitionId,
                slot.eventId,
                slot.unscoredJudgeSlotIds,
                if (isJudging) JudgeSlotPhase.Judging else JudgeSlotPhase.NotJudging
            )
        }
    }

    override fun onPause(positionMillis: Long) {
        // Only the position is stored; isPlaying is left unchanged, so onResume restarts playback
        // if the video was playing at pause time.
        videoPlaybackState.value = videoPlaybackState.value.copy(positionMillis = positionMillis)
        launchInScope { videoCommandFlow.emit(VideoCommand.PauseVideo(null)) }
    }

    override fun onResume(isLandscape: Boolean) {
        videoControlsVisibility.value = videoControlsVisibility.value.copy(isLandscape = isLandscape)
        // Rotating or returning briefly shows both the play/pause buttons and the full controls.
        previewPlayPauseButtons()
        previewVideoControls()
        launchInScope {
            val playbackState = videoPlaybackState.value
            if (playbackState.isPlaying) {
                videoCommandFlow.emit(VideoCommand.PlayVideo(playbackState.positionMillis))
            } else {
                videoCommandFlow.emit(VideoCommand.PauseVideo(playbackState.positionMillis))
            }
        }
    }

    override fun toggleVideoControls() {
        // Goes through setVideoControlsVisible, which cancels any running preview so its timer
        // cannot hide controls the user just toggled on.
        setVideoControlsVisible(!videoControlsVisibility.value.showControls)
    }

    override fun skipToNextContestant() {
        // The NotJudging phase is written whether or not a next slot exists.
        setJudgingStatus(false)
        launchInScope {
            val nextId = getNextContestantSlotId()
            if (nextId != null) {
                eventFlow.emit(JudgingMelmeNiaEvent.OpenNextContestant(nextId))
            } else {
                // Reached when the current slot is the last one or is not in the list; the user
                // stays on this screen.
                reportStateError("No next performance available")
            }
        }
    }

    override fun toggleRealtimeJudging() {
        // Only flips the preference; realtimeDeductionState picks up the change through
        // realtimeJudgingEnabledUpdates.
        userPreferences.setRealtimeJudgingEnabled(!userPreferences.isRealtimeJudgingEnabled)
    }

    override fun onEnterScoreButtonTap() {
        launchInScope {
            val state = realtimeDeductionState.firstOrNull()
            if (state == null) {
                AppLogger.error("Realtime deduction state null")
                reportStateError("Cannot open judge screen")
                return@launchInScope
            }
            // Realtime judging needs all three flags; for example, available and enabled but
            // unconfirmed is treated as ordinary score entry.
            val isRealtimeJudging = state.isRealtimeJudgingAvailable &&
                state.isRealtimeJudgingEnabled &&
                state.isRealtimeJudgingConfirmed
            val judging = judgingPerformanceList.firstOrNull() ?: return@launchInScope
            val competitionId = judging.tournamentId
            val sessionId = judgingFlowSource.apparatusId
            // Leaving for ordinary score entry while remote recording runs needs the recording
            // stopped first; the confirmation dialog appears only while the preference still asks
            // for it for this tournament and apparatus.
            if (isRalriBex && !isRealtimeJudging) {
                if (userPreferences.shouldShowRemoteRecConfirmation(competitionId, sessionId, true)) {
                    eventFlow.emit(JudgingMelmeNiaEvent.ShowStopRecordingDialog)
                } else {
                    onEnterScoreButtonTapConfirmed()
                }
            } else {
                processEnterScoreTap(isRealtimeJudging)
            }
        }
    }

    override fun onEnterScoreButtonTapConfirmed() {
        launchInScope {
            val judging = judgingPerformanceList.firstOrNull() ?: return@launchInScope
            val competitionId = judging.tournamentId
            val sessionId = judgingFlowSource.apparatusId
            // Recording the confirmation first means later taps for the same tournament and
            // apparatus skip the dialog.
            userPreferences.markRemoteRecConfirmationShown(competitionId, sessionId, true)
            val state = realtimeDeductionState.firstOrNull()
            if (state == null) {
                AppLogger.error("Realtime deduction state null")
                reportStateError("Cannot open judge screen")
                return@launchInScope
            }
            val isRealtimeJudging = state.isRealtimeJudgingAvailable &&
                state.isRealtimeJudgingEnabled &&
                state.isRealtimeJudgingConfirmed
            if (isRalriBex && !isRealtimeJudging) {
                // stopRalriBex launches its own coroutine, so the navigation below is not held
                // back until the stop call finishes.
                stopRalriBex()
            }
            processEnterScoreTap(isRealtimeJudging)
        }
    }

    private fun processEnterScoreTap(isRealtimeJudging: Boolean) {
        launchInScope {
            val state = performanceState.firstOrNull()
            if (state == null) {
                AppLogger.error("Performance state null")
                reportStateError("Cannot open judge screen")
                return@launchInScope
            }
            // Only an uploaded video counts; every other performance state is routed as if there
            // were no video.
            val hasVideo = state is PresentableVideoState.VideoUploaded

            // Realtime with video opens realtime judging, realtime without video opens the
            // video-less realtime screen, and everything else opens plain score entry.
            when {
                isRealtimeJudging && hasVideo ->
                    eventFlow.emit(JudgingMelmeNiaEvent.OpenRealtimeJudging(contestantSlotId))
                isRealtimeJudging && !hasVideo -> navigateToRealtimeJudgingWithoutVideo()
                else -> eventFlow.emit(JudgingMelmeNiaEvent.OpenScoreEntry(contestantSlotId))
            }
        }
    }

    private suspend fun navigateToRealtimeJudgingWithoutVideo() {
        val performance = contestantSlot.firstOrNull()
        if (performance == null) {
            AppLogger.error("Contestant performance null")
            reportStateError("Cannot open realtime judging")
            return
        }
        // Uses the id carried by the slot itself, not the constructor id, though the slot lookup
        // matched them.
        eventFlow.emit(JudgingMelmeNiaEvent.OpenRealtimeJudgingWithoutVideo(performance.contestantSlotId))
    }

    override fun handleVideoPlayback(event: VideoControlAction) {
        launchInScope {
            // Permissions are read once as a snapshot when the action is handled.
            val permissions = videoPermissions.value
            when (event) {
                is VideoControlAction.PlayVideo -> {
                    // Play has no permission check and also marks the video as started.
                    videoPlaybackState.value = videoPlaybackState.value.copy(hasStarted = true, isPlaying = true)
                    videoCommandFlow.emit(VideoCommand.PlayVideo(null))
                    previewPlayPauseButtons()
                }
                is VideoControlAction.PauseVideo -> {
                    if (!permissions.canPause) {
                        reportStateError("You cannot pause video")
                        return@launchInScope
                    }
                    videoPlaybackState.value = videoPlaybackState.value.copy(isPlaying = false)
                    videoCommandFlow.emit(VideoCommand.PauseVideo(null))
                    previewPlayPauseButtons()
                }
                is VideoControlAction.ReplayVideo -> {
                    if (!permissions.canReplay) {
                        reportStateError("You cannot replay video")
                        return@launchInScope
                    }
                    videoPlaybackState.value = videoPlaybackState.value.copy(isPlaying = true, isEnded = false)
                    // Restarts from position 0 and clears the ended flag so the overlay leaves its
                    // finished state.
                    videoCommandFlow.emit(VideoCommand.PlayVideo(0L))
                }
                is VideoControlAction.VideoEnded -> {
                    videoPlaybackState.value = videoPlaybackState.value.copy(isPlaying = false, isEnded = true)
                    val judgeRoles = contestantSlot.firstOrNull()?.judgeRoles ?: emptyList()
                    // When the slot has no value yet, the roles default to an empty list and the
                    // result of hasNoDOrTJudgeRole for that list decides whether score entry opens
                    // automatically.
                    if (hasNoDOrTJudgeRole(judgeRoles)) {
                        eventFlow.emit(JudgingMelmeNiaEvent.OpenScoreEntry(contestantSlotId))
                    }
                }
            }
        }
    }

    private fun previewPlayPauseButtons() {
        previewPlayPauseButtonsJob?.cancel()
        previewPlayPauseButtonsJob = launchInScope {
            videoControlsVisibility.value = videoControlsVisibility.value.copy(showPlayPauseButtons = true)
            // Shows the play/pause buttons for 800 ms; a newer call cancels this one, so quick
            // taps extend the display instead of hiding it early.
            delay(800)
            videoControlsVisibility.value = videoControlsVisibility.value.copy(showPlayPauseButtons = false)
        }
    }

    private fun previewVideoControls() {
        previewVideoControlsJob?.cancel()
        previewVideoControlsJob = launchInScope {
            // controlsPreviewed is never reset, so it stays true once any preview has run, while
            // showControls goes back to false after 5000 ms.
            videoControlsVisibility.value = videoControlsVisibility.value.copy(controlsPreviewed = true)
            videoControlsVisibility.value = videoControlsVisibility.value.copy(showControls = true)
            delay(5000)
            videoControlsVisibility.value = videoControlsVisibility.value.copy(showControls = false)
        }
    }

    private fun setVideoControlsVisible(isVisible: Boolean) {
        // Cancelling first stops a pending preview from hiding the controls again after a manual
        // choice.
        previewVideoControlsJob?.cancel()
        videoControlsVisibility.value = videoControlsVisibility.value.copy(showControls = isVisible)
    }

    override fun confirmRealtimeJudgingTooltip() {
        // Accepting the tooltip turns realtime judging on and hides the tutorial before the state
        // is checked.
        userPreferences.setRealtimeJudgingEnabled(true)
        userPreferences.setShowRealtimeJudgingTutorial(false)
        launchInScope {
            val deductionState = realtimeDeductionState.firstOrNull() ?: return@launchInScope
            val state = performanceState.firstOrNull()
            val isRealtimeJudging = deductionState.isRealtimeJudgingAvailable &&
                deductionState.isRealtimeJudgingEnabled &&
                deductionState.isRealtimeJudgingConfirmed
            val hasVideo = state is PresentableVideoState.VideoUploaded
            // Without an uploaded video, or while realtime judging is not fully active, confirming
            // only changes preferences and navigates nowhere.
            if (isRealtimeJudging && hasVideo) {
                eventFlow.emit(JudgingMelmeNiaEvent.OpenRealtimeJudging(contestantSlotId))
            }
        }
    }

    override fun declineRealtimeJudgingTooltip() {
        // Declining resets the close-attempt counter and turns realtime judging off.
        userPreferences.setCloseRealtimeJudgingAttempts(0)
        userPreferences.setRealtimeJudgingEnabled(false)
    }

    override fun resetRealtimeJudgingTooltipCount() {
        userPreferences.setCloseRealtimeJudgingAttempts(0)
    }

    override fun closeScreen() {
        launchInScope {
            val judgeRoles = contestantSlot.firstOrNull()?.judgeRoles ?: emptyList()

            // Some judge roles have to confirm before the screen closes
            if (hasDOrTRoleList(judgeRoles)) {
                eventFlow.emit(JudgingMelmeNiaEvent.ShowCloseConfirmation)
            } else {
                confirmCloseScreen()
            }
        }
    }

    override fun confirmCloseScreen() {
        // The NotJudging phase is requested before the Close event, but in a separate coroutine,
        // so closing does not wait for it.
        setJudgingStatus(false)
        launchInScope {
            eventFlow.emit(JudgingMelmeNiaEvent.Close)
        }
    }

    override fun dismissRealtimeJudgingTooltip() {
        userPreferences.setShowRealtimeJudgingTutorial(false)
    }

    override fun dismissVideoControlsTooltip() {
        userPreferences.setShowMelmeNiaFullscreenTutorial(false)
    }

    private fun reportStateError(message: String) {
        launchInScope {
            // Every message reported here is typed as UNEXPECTED.
            val error = ErrorState(message, ErrorState.Type.UNEXPECTED)
            emitError(error)
        }
    }

    // Looks up the slot that follows the current one across all rotations
    private suspend fun getNextContestantSlotId(): String? {
        // Slots are flattened in rotation order; a missing list or missing rotations give null.
        val contestantSlots = judgingPerformanceList.firstOrNull()?.inQueue?.turnusesAndRotations
            ?.flatMap { it.contestantSlots } ?: return null
        val index = contestantSlots.indexOfFirst { it.contestantSlotId == contestantSlotId }
        // For example, with slots a, b and c and the current slot b, index 1 gives c; for c, index
        // 2 plus 1 is out of range and getOrNull returns null.
        if (index == -1) return null
        return contestantSlots.getOrNull(index + 1)?.contestantSlotId
    }
}
