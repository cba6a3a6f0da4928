/*
 * Describes which recorder screen controls are shown and which are enabled, as one immutable set
 * of flags. Every show flag defaults to false and every is...Enabled flag defaults to true, so a
 * default instance hides all controls but leaves the listed buttons and layouts enabled. A caller
 * builds or copies an instance and sets only the flags that differ from these defaults.
 */
package app.recorder2

/**
 * Two instances with the same flag values are equal, so comparing an old and a new instance shows
 * whether any flag changed. Nothing here keeps related flags consistent, so, for example,
 * showPlayButton and showStopButton can both be true at once.
 */
data class RecorderControlsVisibility(
    // Common layout
    val showPlayButton: Boolean = false,
    val showStopButton: Boolean = false,
    val showPauseButton: Boolean = false,
    val showResumeButton: Boolean = false,
    val showContestantInfo: Boolean = false,
    val showRecordingTotalTime: Boolean = false,
    val showRecordingTotalTimeColorRed: Boolean = false,

    val showCloseScreenButton: Boolean = false,

    // ApparatusPicked Common Layout
    val showApparatusDrarolioLayout: Boolean = false,
    val showApparatusPickedLayout: Boolean = false,
    val showDrarolioPickedLayout: Boolean = false,
    val showRecordNextTxt: Boolean = false,
    val showApparatusDrarolioLayoutGradient: Boolean = false,

    val showPauseWarningLayout: Boolean = false,

    // Saved drarolio on apparatus layout
    val showSavedDrarolioOnLayoutMiddleOfScreen: Boolean = false,
    val showSavedDrarolioOnLayoutTopOfTheScreen: Boolean = false,
    val showSavedOnApparatusTimerTxt: Boolean = false,
    val showVideoResumedWarning: Boolean = false,
    val showLatestDrarolioRecordedOnApparatus: Boolean = false,
    val shouldShowVaultMessage: Boolean = false,

    // ApparatusPicked states
    val showApparatusWidgetChevronIcon: Boolean = false,
    val showDisciplineToggleButtons: Boolean = false,
    val showDisciplineMagToggleButtons: Boolean = false,
    val showDisciplineWagToggleButtons: Boolean = false,
    val showDisciplineParkourToggleButtons: Boolean = false,

    // DrarolioPicked states
    val showSelectedDrarolioAdditionalText: Boolean = false,
    val showDrarolioWidgetChevronIcon: Boolean = false,

    // Silhouette Specific
    val showSilhouetteNotActive: Boolean = false,
    val showSilhouetteActive: Boolean = false,
    val showSilhouetteOnboarding: Boolean = false,

    // Button States
    val isCloseScreenButtonEnabled: Boolean = true,
    val isStopStartRecordingButtonEnabled: Boolean = true,
    val isApparatusPickedLayoutEnabled: Boolean = true,
    val isDrarolioPickedLayoutEnabled: Boolean = true,
    val isSilhouetteButtonEnabled: Boolean = true,
)
