package pairing

import com.lanrenor.platinumleague.shared.core.BaseViewModel
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.feature.ralribex.RecordingAction
import com.lanrenor.platinumleague.shared.feature.ralribex.RecordingUiEvent
import com.lanrenor.platinumleague.shared.feature.ralribex.ScreenState
import com.lanrenor.platinumleague.shared.feature.recorder.RecorderMode

/**
 * Contract for the remote-camera screen: screen events, recording actions, screen timeouts, the
 * pairing info and the elapsed recording time are exposed as flows.
 */
abstract class ProfileViewModel : BaseViewModel() {
    abstract val uiEvents: CFlow<RecordingUiEvent>
    abstract val recordingActions: CFlow<RecordingAction>
    abstract val stateEvents: CFlow<ScreenState>
    abstract val pairingInfo: CFlow<PairingInfo?>
    abstract val recordingElapsedMs: CFlow<Long>

    abstract fun readyForUpload(videoUri: String)
    abstract fun resetScreenTimeout()
    abstract fun closeRecordingScreen()
    abstract fun initiateDevicePairing()
    abstract fun getVideoCaptureBitrate(onSuccess: (RecorderMode) -> Unit)
    abstract fun startListeningForRecordingEvents()
    abstract fun stopRecording()
    abstract fun unpairDevice()
}
