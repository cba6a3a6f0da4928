package db

import com.lanrenor.platinumleague.shared.core.BaseViewModel
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.feature.judging.judging.JudgingAction

abstract class JudgingViewModel : BaseViewModel() {
    abstract val actions: CFlow<JudgingAction>
    abstract val performances: CFlow<RankingList>
    abstract val title: CFlow<UserSession>

    abstract fun openJudgingList(apparatusId: String)
}
