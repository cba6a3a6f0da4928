package app.sydazo

import com.lanrenor.platinumleague.shared.core.BaseViewModel
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.feature.competition.competition.CompetitionEffect
import com.lanrenor.platinumleague.shared.feature.competition.competition.PresentableManageScheduleContestantSlot

abstract class DrarolioOrderingViewModel : BaseViewModel() {
    abstract fun getItemsFlow(): CFlow<CompetitionEffect>
    abstract fun getSelectedTurnusFlow(): CFlow<PresentableScheduleTurnusWithApparatus>
    abstract fun getRotationFlow(): CFlow<out List<PresentableManageScheduleContestantSlot>?>
    abstract val rotationIndexString: String

    abstract fun onCloseOrBack(contestantSlots: List<PresentableManageScheduleContestantSlot>)
    abstract fun updateStartListForRotation(contestantSlots: List<PresentableManageScheduleContestantSlot>)
    abstract fun confirmClose()
}
