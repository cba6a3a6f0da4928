/*
 * Recording screen events: a waiting prompt carrying a code, closing, opening the viewport, or a
 * failed-fetch dialog.
 */
package com.lanrenor.platinumleague.shared.feature.ralribex

sealed class RecordingUiEvent {

    data class ShowWaitingForConnection(val code: String) : RecordingUiEvent()
    data object CloseRecordingScreen : RecordingUiEvent()
    data object OpenRecordingViewPort : RecordingUiEvent()
    data object OpenFetchUrlFailedDialog : RecordingUiEvent()
}
