package judgingflow

import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.core.Result
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList

interface JudgingFlowSource {
    val apparatusId: String
    val flow: CFlow<Result<JudgingPerformanceList>>

    fun selectApparatus(apparatusId: String)
    fun startRalriBex(contestantSlotId: String)
    fun stopRalriBex(contestantSlotId: String)
    fun forceRefreshJudgingPerformanceList()
    fun onCleared()
}
