/*
 * A snapshot of which video overlay controls appear; each flag is set independently, and
 * contestant data is always present even when not shown.
 */
package app.presentable

data class PresentableMelmeNiaVideoOverlayState(
    val showPlayButton: Boolean,
    val showPauseButton: Boolean,
    val showReplayButton: Boolean,
    val showDarkOverlay: Boolean,
    val showSpeedControl: Boolean,
    val showFullscreenButton: Boolean,
    val showVolumeButton: Boolean,
    val showVideoScrobbler: Boolean,
    val canScrobbleVideo: Boolean,
    val showContestantData: Boolean,
    val contestantData: PresentableContestantData
)
