package app.sydazo

import com.lanrenor.platinumleague.shared.core.BaseViewModel
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.feature.competition.competition.CompetitionEffect
import com.lanrenor.platinumleague.shared.feature.competition.competition.PresentableManageScheduleContestantSlot

abstract class DrarolioOrderingViewModel : BaseViewModel() {
    abstract val eventFlow: CFlow<CompetitionEffect>
    abstract val turnusSelectionFlow: CFlow<PresentableScheduleTurnusWithApparatus>
    abstract val contestantSlotsFlow: CFlow<List<PresentableManageScheduleContestantSlot>>
    abstract val rotationIndexString: String

    abstract fun onCloseOrBack(contestantSlots: List<PresentableManageScheduleContestantSlot>)
    abstract fun updateStartListForRotation(contestantSlots: List<PresentableManageScheduleContestantSlot>)
    abstract fun confirmClose()
}
