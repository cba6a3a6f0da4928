package com.lanrenor.platinumleague.shared.feature.recorder

/** What the recorder view model asks the camera screen to do. */
sealed class RecordingCommand {
    data class Start(val fileName: String, val audioMuted: Boolean) : RecordingCommand()
    data object Pause : RecordingCommand()
    data object Resume : RecordingCommand()
    data object Stop : RecordingCommand()
}
