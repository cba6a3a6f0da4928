package scoring.model

import com.lanrenor.platinumleague.shared.core.BaseViewModel
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.feature.judging.realtimededuction.RealtimeDeductionAction

/**
 * View-model contract that exposes title, item and command flows, plus requestExit, refresh,
 * exitJudging and clear actions. Kotlin, not Java: Kotlin 2.1's backend fails on a call to a Java
 * `clear()` of a ViewModel subclass (it takes it for an override of ViewModel's internal clear).
 */
abstract class TournamentViewModelBase : BaseViewModel() {
    abstract fun getTitleFlow(): CFlow<SlotHeader>

    abstract fun getItemsFlow(): CFlow<RealtimeDeductionWithoutVideoState>

    abstract fun getCommandFlow(): CFlow<RealtimeDeductionAction>

    abstract fun onAction(scoreLevel: ScoreLevel)

    abstract fun clear()

    abstract fun requestExit()

    abstract fun refresh()

    abstract fun exitJudging()
}
