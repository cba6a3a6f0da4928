package createcompetition

import app.createcompetition.state.CreateCompetitionState
import app.createcompetition.state.Discipline
import com.lanrenor.platinumleague.shared.core.BaseViewModel
import com.lanrenor.platinumleague.shared.core.CFlow

abstract class CreateCompetitionViewModel : BaseViewModel() {
    abstract val stateFlow: CFlow<CreateCompetitionState>
    abstract val selectedDisciplineFlow: CFlow<Discipline?>

    abstract fun selectDisciplines(disciplineIds: List<String>)
    abstract fun selectApparatus(apparatusId: String, selected: Boolean)
    abstract fun selectCompetitionType(competitionTypeId: String, selected: Boolean)
    abstract fun setApparatusOptionValue(apparatusId: String, optionName: String, value: Int)
    abstract fun setCompetitionTypeOptionValue(competitionTypeId: String, optionName: String, value: Int?)
    abstract fun setName(name: String)
    abstract fun setDate(year: Int, month: Int, day: Int)
    abstract fun setDateWidgetVisibility(visible: Boolean)
    abstract fun setTime(hour: Int, minute: Int)
    abstract fun setTimeWidgetVisibility(visible: Boolean)
    abstract fun previousDiscipline()
    abstract fun nextDiscipline(onSuccess: (List<String?>, String) -> Unit)
    abstract fun onComplete(onSuccess: (String?, String?, String?, List<String?>) -> Unit)
}
