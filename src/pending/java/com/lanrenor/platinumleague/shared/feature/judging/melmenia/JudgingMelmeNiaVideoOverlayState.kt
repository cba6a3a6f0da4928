package com.lanrenor.platinumleague.shared.feature.judging.melmenia

import buttonstate.toSummary
import app.presentable.PresentableMelmeNiaVideoOverlayState
import app.validation.PerformanceValidator
import app.melmenia.MelmeNiaVideoControlsVisibility
import app.melmenia.MelmeNiaVideoPermissions
import app.melmenia.MelmeNiaVideoPlaybackState
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList

internal class JudgingMelmeNiaVideoOverlayState {
    operator fun invoke(
        slot: JudgingPerformanceList.InQueueContestantSlot,
        controlsVisibility: MelmeNiaVideoControlsVisibility,
        playbackState: MelmeNiaVideoPlaybackState,
        videoPermissions: MelmeNiaVideoPermissions
    ): PresentableMelmeNiaVideoOverlayState {
        // Every flag is gated on a complete score, so with an incomplete score all controls are
        // hidden and only the header is filled.
        val remoteEnabled = PerformanceValidator.hasCompleteScore(slot)
        // Play shows before the first start, or while playing with play/pause visible; pause needs
        // a started, paused, unended video. The dark overlay always shows before the first start,
        // and restart also shows in portrait with playback controls hidden.
        return PresentableMelmeNiaVideoOverlayState(
            showVideoPlay = remoteEnabled && (!playbackState.wasVideoStarted || (playbackState.isVideoPlaying && !playbackState.isVideoEnded && controlsVisibility.showPlayPause)),
            showVideoPause = remoteEnabled && playbackState.wasVideoStarted && !playbackState.isVideoPlaying && !playbackState.isVideoEnded && controlsVisibility.showPlayPause,
            showVideoReplay = remoteEnabled && playbackState.isVideoEnded && videoPermissions.canReplay,
            showDarkFilterOverlay = remoteEnabled && ((!playbackState.isVideoPlaying && !playbackState.isVideoEnded && videoPermissions.shouldShowDarkOverlayOnPause) || !playbackState.wasVideoStarted),
            showVideoSpeedControl = remoteEnabled && controlsVisibility.showVideoPlaybackControls && videoPermissions.canChangeVideoSpeed,
            showVideoRewindControl = remoteEnabled && controlsVisibility.showVideoPlaybackControls,
            showVideoForwardControl = remoteEnabled && controlsVisibility.showVideoPlaybackControls,
            showDaySelectorGroup = remoteEnabled,
            showFullscreenControl = remoteEnabled && videoPermissions.canScrobbleVideo,
            showRestartControl = remoteEnabled && (controlsVisibility.showVideoPlaybackControls || !controlsVisibility.isVideoHorizontal),
            header = slot.toSummary()
        )
    }
}
