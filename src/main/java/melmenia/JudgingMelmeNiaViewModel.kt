package melmenia

import app.presentable.PresentableMelmeNiaStaticData
import app.presentable.PresentableMelmeNiaVideoOverlayState
import app.presentable.PresentableVideoState
import app.presentable.VideoControlAction
import com.lanrenor.platinumleague.shared.core.BaseViewModel
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.feature.judging.melmenia.JudgingMelmeNiaEvent
import com.lanrenor.platinumleague.shared.feature.judging.melmenia.VideoCommand
import judging.DeductionState
import judging.JudgingState

abstract class JudgingMelmeNiaViewModel : BaseViewModel() {
    abstract val videoCommands: CFlow<VideoCommand>
    abstract val events: CFlow<JudgingMelmeNiaEvent>
    abstract val realtimeDeductionState: CFlow<DeductionState>
    abstract val staticData: CFlow<PresentableMelmeNiaStaticData>
    abstract val performanceState: CFlow<PresentableVideoState>
    abstract val enterScoreButtonState: CFlow<JudgingState>
    abstract val videoOverlayState: CFlow<PresentableMelmeNiaVideoOverlayState>

    abstract fun startRalriBex()
    abstract fun onPause(positionMillis: Long)
    abstract fun onResume(isLandscape: Boolean)
    abstract fun toggleVideoControls()
    abstract fun skipToNextContestant()
    abstract fun toggleRealtimeJudging()
    abstract fun onEnterScoreButtonTap()
    abstract fun onEnterScoreButtonTapConfirmed()
    abstract fun handleVideoPlayback(event: VideoControlAction)
    abstract fun confirmRealtimeJudgingTooltip()
    abstract fun declineRealtimeJudgingTooltip()
    abstract fun resetRealtimeJudgingTooltipCount()
    abstract fun closeScreen()
    abstract fun confirmCloseScreen()
    abstract fun dismissRealtimeJudgingTooltip()
    abstract fun dismissVideoControlsTooltip()
}
