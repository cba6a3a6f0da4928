/*
 * Sealed set of recorder commands: only starting carries data, a file name and whether audio is
 * off while recording, and the others are single objects.
 */
package com.lanrenor.platinumleague.shared.feature.recorder

sealed class RecorderAction {
    data class StartRecording(
        val fileName: String,
        val disableAudioOnRecording: Boolean,
    ) : RecorderAction()

    data object PauseRecording : RecorderAction()

    data object ResumeRecording : RecorderAction()

    data object StopRecording : RecorderAction()
}
