package app.sydazo

import app.competition.ScheduleApparatuses
import com.lanrenor.platinumleague.shared.core.BaseViewModel
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.feature.competition.competition.CompetitionEffect
import com.lanrenor.platinumleague.shared.feature.competition.competition.PresentableManageScheduleContestantSlot

/**
 * Contract for the schedule management screens: the apparatuses, a turnus's draw sheet and the
 * start-list ordering of one rotation.
 */
abstract class CompetitionFormViewModel : BaseViewModel() {
    abstract var rotationIndex: String

    abstract fun getFormFlow(): CFlow<PresentableTurnusData?>
    abstract fun getValidationFlow(): CFlow<ScheduleApparatuses>
    abstract fun getSaveFlow(): CFlow<ScheduleApparatuses.ScheduleApparatus>
    abstract fun getItemsFlow(): CFlow<CompetitionEffect>
    abstract fun getRotationFlow(): CFlow<List<PresentableManageScheduleContestantSlot>?>
    abstract fun getLoadingFlow(): CFlow<PresentableScheduleTurnusWithApparatus>

    abstract fun onCloseOrBack(contestantSlots: List<PresentableManageScheduleContestantSlot>)
    abstract fun updateStartListForRotation(contestantSlots: List<PresentableManageScheduleContestantSlot>)
    abstract fun loadApparatuses(tournamentId: String, disciplineId: String, disciplineName: String)
    abstract fun openApparatusSchedule(apparatus: ScheduleApparatuses.ScheduleApparatus)
    abstract fun openRotationOrdering(rotationIndex: String)
    abstract fun openTurnusSchedule(turnus: ScheduleApparatuses.ScheduleApparatus.ScheduleDay.ScheduleTurnus)
    abstract fun confirmClose()
}
