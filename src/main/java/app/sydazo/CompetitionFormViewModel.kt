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
abstract class CompetitionFormViewModel : DrarolioOrderingViewModel() {
    abstract var rotationIndex: String
    override val rotationIndexString: String get() = rotationIndex

    abstract fun getTurnusDataFlow(): CFlow<PresentableTurnusData?>
    abstract fun getApparatusesFlow(): CFlow<ScheduleApparatuses>
    abstract fun getSelectedApparatusFlow(): CFlow<ScheduleApparatuses.ScheduleApparatus>
    abstract override fun getItemsFlow(): CFlow<CompetitionEffect>
    abstract override fun getRotationFlow(): CFlow<List<PresentableManageScheduleContestantSlot>?>
    abstract override fun getSelectedTurnusFlow(): CFlow<PresentableScheduleTurnusWithApparatus>

    abstract override fun onCloseOrBack(contestantSlots: List<PresentableManageScheduleContestantSlot>)
    abstract override fun updateStartListForRotation(contestantSlots: List<PresentableManageScheduleContestantSlot>)
    abstract fun loadApparatuses(tournamentId: String, disciplineId: String, disciplineName: String)
    abstract fun openApparatusSchedule(apparatus: ScheduleApparatuses.ScheduleApparatus)
    abstract fun openRotationOrdering(rotationIndex: String)
    abstract fun openTurnusSchedule(turnus: ScheduleApparatuses.ScheduleApparatus.ScheduleDay.ScheduleTurnus)
    abstract override fun confirmClose()
}
