/*
 * Actions a recording can receive: StartRecording carries the file name, labels and audio setting,
 * while StopRecording carries no data.
 */
package com.lanrenor.platinumleague.shared.feature.ralribex

sealed class RecordingAction {
    data class StartRecording(
        val fileName: String,
        val displayName: String,
        val additionalDisplayName: String,
        val disableAudioOnRecording: Boolean,
    ) : RecordingAction()
    data object StopRecording : RecordingAction()
}
