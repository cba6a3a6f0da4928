package viewmodel

import com.lanrenor.platinumleague.shared.core.BaseViewModel
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.TeamResults
import kotlinx.coroutines.Job

abstract class TeamResultsViewModel : BaseViewModel() {
    abstract val results: CFlow<TeamResults>

    abstract fun loadTeamResults(eventId: String): Job
}
