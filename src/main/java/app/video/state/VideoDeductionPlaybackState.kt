package app.video.state

/**
 * Immutable state representing video playback status and progress.
 */
data class VideoDeductionPlaybackState(
    val isVideoPlaying: Boolean = false,
    val isVideoEnded: Boolean = false,
    val wasVideoStarted: Boolean = false,
    val lastVideoPositionSeconds: Long = 0L
)
