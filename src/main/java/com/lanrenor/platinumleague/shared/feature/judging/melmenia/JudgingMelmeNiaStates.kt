package com.lanrenor.platinumleague.shared.feature.judging.melmenia

import app.buttonstate.toPresentable
import app.judge4.hasDOrTJudgeRole
import app.judge4.hasDOrTRole
import app.judge4.hasDOrTRoleSet
import app.judge4.hasNoDOrTJudgeRole
import app.melmenia.MelmeNiaVideoControlsVisibility
import app.melmenia.MelmeNiaVideoPermissions
import app.melmenia.MelmeNiaVideoPlaybackState
import app.presence.UserStatus
import app.presentable.PresentableMelmeNiaStaticData
import app.slotstatus.SlotStatus
import app.validation.PerformanceValidator
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList.InQueueContestantSlot
import judging.DeductionState

/**
 * The realtime deduction menu item from the view model's six combined sources, in its order:
 * performance list, slot, realtime enabled, disable tooltip due, new-feature tutorial due, playback.
 * Tap deductions are for E judges (no D role) where the tournament allows them; the switch is
 * locked while the video plays.
 */
internal fun realtimeDeductionStateOf(values: Array<out Any?>): DeductionState {
    val list = values[0] as JudgingPerformanceList
    val slot = values[1] as InQueueContestantSlot
    val isEnabled = values[2] as Boolean
    val showDisableTutorial = values[3] as Boolean
    val showTutorial = values[4] as Boolean
    val playback = values[5] as MelmeNiaVideoPlaybackState
    val isAvailable = list.canUseDeductionOnTap &&
        slot.judgeRoles.any { it.contains("E") } && !slot.judgeRoles.any { it.contains("D") }
    return DeductionState(
        isVisible = isAvailable,
        isOn = isEnabled,
        isEnabled = !playback.isPlaying,
        showNewBalloon = isAvailable && showTutorial,
        showDisableBalloon = isAvailable && isEnabled && showDisableTutorial && !showTutorial,
        isRealtimeJudgingConfirmed = !showTutorial,
    )
}

/**
 * D and T judges may replay, change speed and scrub (while the controls show); E judges watch
 * with a dark overlay on pause, and may not pause while tapping deductions.
 */
internal fun videoPermissionsOf(
    slot: InQueueContestantSlot,
    controlsVisibility: MelmeNiaVideoControlsVisibility,
    deductionState: DeductionState,
) = MelmeNiaVideoPermissions(
    canPause = hasDOrTJudgeRole(slot.judgeRoles) ||
        !(deductionState.isRealtimeJudgingAvailable && deductionState.isRealtimeJudgingEnabled),
    canReplay = hasDOrTJudgeRole(slot.judgeRoles),
    canChangeVideoSpeed = hasDOrTRole(slot.judgeRoles),
    canScrobbleVideo = hasDOrTRoleSet(slot.judgeRoles) && controlsVisibility.showControls,
    shouldShowDarkOverlayOnPause = hasNoDOrTJudgeRole(slot.judgeRoles),
)

/**
 * Title is the contestant; the rotate tip shows while it is due and there is a video; skipping
 * needs a later slot in the queue.
 */
internal fun staticDataOf(
    slot: InQueueContestantSlot,
    inQueue: JudgingPerformanceList.InQueue,
    showVideoControlsTooltip: Boolean,
): PresentableMelmeNiaStaticData {
    val slots = inQueue.turnusesAndRotations.flatMap { it.contestantSlots }
    val index = slots.indexOfFirst { it.contestantSlotId == slot.contestantSlotId }
    return PresentableMelmeNiaStaticData(
        title = slot.displayName,
        showRotateForFullscreenInfo = showVideoControlsTooltip && with(PerformanceValidator) { slot.hasPlayableVideo() },
        showSkipToNextContestant = index != -1 && index < slots.lastIndex,
        canUseRemoteRecordStart = slot.canUseRemoteRecordStart,
        canUseRemoteRecordStop = slot.canUseRemoteRecordStop,
    )
}

internal fun performanceStateOf(slot: InQueueContestantSlot, status: SlotStatus, presence: UserStatus?) =
    slot.toPresentable(presence, status)
