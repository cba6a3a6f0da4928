/*
 * Works out which video overlay elements to show for one contestant slot from the playback flags
 * and control settings. Each flag is a plain boolean expression of the inputs. Apart from that,
 * the code only maps the slot to contestant data through toPerformanceModel.
 */
package com.lanrenor.platinumleague.shared.feature.judging.realtimedeductionvideo

import app.judging.mapping.toPerformanceModel
import app.judging.viewmodel.PresentableDeductionVideoOverlayState
import app.video.state.VideoDeductionControlsState
import app.video.state.VideoDeductionPlaybackState
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList

object RealtimeDeductionVideoOverlayState {

    suspend operator fun invoke (
        slot: JudgingPerformanceList.InQueueContestantSlot,
        controlsState: VideoDeductionControlsState,
        playbackState: VideoDeductionPlaybackState,
        canShowStartTooltip: Boolean
    ): PresentableDeductionVideoOverlayState {
        // The dark overlay shows while the video is stopped before its end: both before the first
        // start and when paused. It stays hidden once the video has ended.
        val showDarkOverlay =
            !playbackState.isVideoPlaying && !playbackState.isVideoEnded
        // Before the first start, the play button shows whatever the controls say. After that, it
        // shows only while the video plays, has not ended and play/pause controls are visible.
        val showPlayButton =
            !playbackState.wasVideoStarted ||
                    (playbackState.isVideoPlaying && !playbackState.isVideoEnded && controlsState.showPlayPause)
        // After the video ends, neither this flag nor the play flag's started branch holds, so
        // both buttons stay hidden.
        val showPauseButton =
            playbackState.wasVideoStarted && !playbackState.isVideoPlaying &&
                    !playbackState.isVideoEnded && controlsState.showPlayPause
        val showVolumeButton =
            controlsState.showVideoPlaybackControls
        // forceVideoOverlayTooltip shows the tooltip whatever the playback state is. Otherwise it
        // needs the caller's permission and a video that has never started.
        val showStartVideoTooltip =
            (canShowStartTooltip && !playbackState.isVideoPlaying && !playbackState.wasVideoStarted) ||
                    controlsState.forceVideoOverlayTooltip
        val showFullscreenButton =
            controlsState.showVideoPlaybackControls
        // Outside fullscreen, contestant data always shows. In fullscreen, it follows the playback
        // controls.
        val showContestantData =
            controlsState.showVideoPlaybackControls ||
                    !controlsState.isFullscreen
        val contestantData = slot.toPerformanceModel()
        // Finish and close share this rule. Example: in fullscreen with controls shown and the
        // video playing, the result is false; pause it and the result is true.
        val showFinishButton =
            (controlsState.showVideoPlaybackControls && !playbackState.isVideoPlaying) ||
                    !controlsState.isFullscreen
        val showCloseIcon =
            (controlsState.showVideoPlaybackControls && !playbackState.isVideoPlaying) ||
                    !controlsState.isFullscreen
        // These arguments are positional, so reordering them or the constructor parameters would
        // swap flags without a compile error.
        return PresentableDeductionVideoOverlayState(
            showDarkOverlay,
            showPlayButton,
            showPauseButton,
            showVolumeButton,
            showStartVideoTooltip,
            showFullscreenButton,
            showContestantData,
            contestantData,
            showFinishButton,
            showCloseIcon
        )
    }
}
