package viewmodel

import apparatus.ApparatusRecordList
import app.recorder2.PresentableRecorderModel
import app.recorder2.RecorderControlsVisibility
import com.lanrenor.platinumleague.shared.core.BaseViewModel
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.feature.recorder.RecorderScreenAction
import com.lanrenor.platinumleague.shared.feature.recorder.RecorderAction
import com.lanrenor.platinumleague.shared.feature.recorder.RecorderMode

abstract class RecorderViewModel : BaseViewModel() {
    abstract val autoFinishTimeLeftFlow: CFlow<Long>
    abstract val recordedDurationFlow: CFlow<Long>
    abstract val screenActionFlow: CFlow<RecorderScreenAction>
    abstract val viewStateFlow: CFlow<PresentableRecorderModel>
    abstract val controlsStateFlow: CFlow<RecorderControlsVisibility>
    abstract val recordingActionFlow: CFlow<RecorderAction>

    abstract fun getVideoCaptureBitrate(onSuccess: (RecorderMode) -> Unit)
    abstract fun hideOnBoarding()
    abstract fun hideOnBoardingAndShowSilhouette()
    abstract fun showHideSilhouette()
    abstract fun stopRecordingIfActive()
    abstract fun resetRecording()
    abstract fun openApparatusList()
    abstract fun openDrarolioList()
    abstract fun openSearchGymnasts()
    abstract fun togglePauseRecording()
    abstract fun resumeRecording()
    abstract fun toggleRecording()
    abstract fun stopRecording(finish: Boolean)
    abstract fun isRecording(): Boolean
    abstract fun readyForUpload(videoUri: String)
    abstract fun setSelectedApparatus(selectedApparatus: ApparatusRecordList.ApparatusTrack)
    abstract fun setSelectedDrarolio(contestantSlotId: String)
    abstract fun setTappedDiscipline(discipline: String?)
    abstract fun clearTappedDiscipline()
    abstract fun closeScreen()
    abstract fun disableControls()
    abstract fun enableControls()
    abstract fun dismissApparatusHint()
}
