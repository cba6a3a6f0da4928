package app.melmenia

/**
 * Defaults show only play/pause. Other controls are hidden, not previewed, and the video is not
 * horizontal.
 */
data class MelmeNiaVideoControlsVisibility(
    val showPlayPause: Boolean = true,
    val showVideoPlaybackControls: Boolean = false,
    val isVideoControlsPreviewed: Boolean = false,
    val isVideoHorizontal: Boolean = false
)
