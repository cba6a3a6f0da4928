/*
 * Playback flags plus an optional position in milliseconds, which is null by default.
 */
package app.melmenia

data class MelmeNiaVideoPlaybackState(
    val hasStarted: Boolean = false,
    val isPlaying: Boolean = false,
    val isEnded: Boolean = false,
    val positionMillis: Long? = null
)
