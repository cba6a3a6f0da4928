/*
 * Visibility flags for each video overlay control, plus the contestant data to render when
 * showContestantData is true; the data is required even when hidden.
 */
package app.judging.viewmodel

data class PresentableDeductionVideoOverlayState (
    val showDarkOverlay: Boolean,
    val showPlayButton: Boolean,
    val showPauseButton: Boolean,
    val showVolumeButton: Boolean,
    val showStartVideoTooltip: Boolean,
    val showFullscreenButton: Boolean,
    val showContestantData: Boolean,
    val contestantData: PresentableDeductionContestantData,
    val showFinishButton: Boolean,
    val showCloseIcon: Boolean
)
