package app.video.state

/**
 * Immutable state for controlling the visibility and state of video playback UI elements.
 */
data class VideoDeductionControlsState(
    val showContestantInfo: Boolean = true,
    val showPlayPause: Boolean = true,
    val showVideoPlaybackControls: Boolean = false,
    val isVideoControlsPreviewed: Boolean = false,
    val showSubmitScoreButton: Boolean = false,
    val isFullscreen: Boolean = false,
    val forceVideoOverlayTooltip: Boolean = false
)
