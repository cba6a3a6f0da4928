/*
 * Turns a queued contestant slot and the video's visibility, playback and permission inputs into
 * the flags that decide which overlay controls appear. The class keeps no state, so each invoke
 * call depends only on its four arguments and needs no set call order. Each flag joins several
 * boolean inputs, and the slot's summary fills the contestant data.
 */
package com.lanrenor.platinumleague.shared.feature.judging.melmenia

import app.buttonstate.toSummary
import app.presentable.PresentableMelmeNiaVideoOverlayState
import app.validation.PerformanceValidator
import app.melmenia.MelmeNiaVideoControlsVisibility
import app.melmenia.MelmeNiaVideoPermissions
import app.melmenia.MelmeNiaVideoPlaybackState
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList

internal class JudgingMelmeNiaVideoOverlayState {
    /**
     * The slot supplies both the playability check and the summary, while the other three
     * arguments only feed the flags.
     */
    operator fun invoke(
        slot: JudgingPerformanceList.InQueueContestantSlot,
        controlsVisibility: MelmeNiaVideoControlsVisibility,
        playbackState: MelmeNiaVideoPlaybackState,
        videoPermissions: MelmeNiaVideoPermissions
    ): PresentableMelmeNiaVideoOverlayState {
        // Every flag is gated on a playable video, so without one all controls are hidden and
        // only the header is filled.
        val remoteEnabled = with(PerformanceValidator) { slot.hasPlayableVideo() }
        // Volume shows in portrait even with controls hidden, but in landscape only with controls:
        // isLandscape=true and showControls=false hides it. Before playback starts the dark
        // overlay shows whatever the pause permission says, and canScrobbleVideo also drives the
        // fullscreen button.
        return PresentableMelmeNiaVideoOverlayState(
            showPlayButton = remoteEnabled && (!playbackState.hasStarted || (playbackState.isPlaying && !playbackState.isEnded && controlsVisibility.showPlayPauseButtons)),
            showPauseButton = remoteEnabled && playbackState.hasStarted && !playbackState.isPlaying && !playbackState.isEnded && controlsVisibility.showPlayPauseButtons,
            showReplayButton = remoteEnabled && playbackState.isEnded && videoPermissions.canReplay,
            showDarkOverlay = remoteEnabled && ((!playbackState.isPlaying && !playbackState.isEnded && videoPermissions.shouldShowDarkOverlayOnPause) || !playbackState.hasStarted),
            showSpeedControl = remoteEnabled && controlsVisibility.showControls && videoPermissions.canChangeVideoSpeed,
            showVideoScrobbler = remoteEnabled && controlsVisibility.showControls,
            showContestantData = remoteEnabled,
            showFullscreenButton = remoteEnabled && videoPermissions.canScrobbleVideo,
            showVolumeButton = remoteEnabled && (controlsVisibility.showControls || !controlsVisibility.isLandscape),
            canScrobbleVideo = remoteEnabled && videoPermissions.canScrobbleVideo,
            contestantData = slot.toSummary()
        )
    }
}
