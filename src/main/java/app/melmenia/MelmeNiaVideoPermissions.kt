/*
 * Video playback abilities, where by default only pausing is allowed and every other option is
 * off.
 */
package app.melmenia

data class MelmeNiaVideoPermissions(
    val canPause: Boolean = true,
    val canReplay: Boolean = false,
    val canChangeVideoSpeed: Boolean = false,
    val canScrobbleVideo: Boolean = false,
    val shouldShowDarkOverlayOnPause: Boolean = false
)
