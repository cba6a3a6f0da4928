package judgingflow

import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.core.Result
import com.lanrenor.platinumleague.shared.feature.judging.Performance

interface JudgingFlowSource {
    val apparatusId: String
    val flow: CFlow<Result<List<Performance>>>

    fun selectApparatus(apparatusId: String)
    fun startRalriBex(contestantSlotId: String)
    fun stopRalriBex(contestantSlotId: String)
    fun forceRefreshJudgingPerformanceList()
    fun onCleared()
}
