package app.presentable.allaround

import com.lanrenor.platinumleague.shared.core.BaseViewModel
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.feature.results.edit_all_around_rank.AllAroundRankEvent

abstract class EditAllAroundRankViewModel : BaseViewModel() {
    abstract val rankings: CFlow<PresentableEditAllAroundRank>
    abstract val events: CFlow<AllAroundRankEvent>

    abstract fun dismissBanner()
    abstract fun saveRankings()
    abstract fun setContestantRank(contestantId: String, rank: Int?)
}
