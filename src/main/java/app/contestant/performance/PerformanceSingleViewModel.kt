package app.contestant.performance

import app.judge3.JudgeStatus
import app.presence.UserStatus
import app.slotstatus.SlotStatus
import com.lanrenor.platinumleague.shared.core.BaseViewModel
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.feature.performancesingle.DownloadAction
import com.lanrenor.platinumleague.shared.feature.performancesingle.PerformanceSingleAction
import com.lanrenor.platinumleague.shared.feature.performancesingle.repo.model.ContestantSlotView

abstract class PerformanceSingleViewModel : BaseViewModel() {
    abstract val screenFlow: CFlow<PerformanceSingleAction?>
    abstract val downloadActionFlow: CFlow<DownloadAction>
    abstract val titleFlow: CFlow<String?>
    abstract val contestant: CFlow<ContestantSlotView?>
    abstract val scoresFlow: CFlow<*>
    abstract val judges: CFlow<ContestantSlotView?>
    abstract val slotStatus: CFlow<SlotStatus?>
    abstract val judgeStatuses: CFlow<List<JudgeStatus>>
    abstract val userStatuses: CFlow<List<UserStatus>>

    abstract fun editFinalScore()
    abstract fun editJudgeScore(judgeSlotId: String)
    abstract fun openFullscreenVideo()
    abstract fun openManageGymnasts()
    abstract fun uploadVideo(localVideoUri: String)
    abstract fun closeScreen()
    abstract fun confirmDeleteVideo()
    abstract fun confirmDeleteVideoWithScores(markAsFinished: Boolean)
    abstract fun deleteVideo()
    abstract fun downloadVideo()
}
