package app.melmenia

/**
 * Defaults describe a video that has not started. A null position means none recorded yet.
 */
data class MelmeNiaVideoPlaybackState(
    val wasVideoStarted: Boolean = false,
    val isVideoPlaying: Boolean = false,
    val isVideoEnded: Boolean = false,
    val lastVideoPositionSeconds: Long? = null
)
