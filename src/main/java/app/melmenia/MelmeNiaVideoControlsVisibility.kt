/*
 * Visibility flags for the video controls, defaulting to play and pause buttons shown and
 * everything else off.
 */
package app.melmenia

data class MelmeNiaVideoControlsVisibility(
    val showPlayPauseButtons: Boolean = true,
    val showControls: Boolean = false,
    val controlsPreviewed: Boolean = false,
    val isLandscape: Boolean = false
)
