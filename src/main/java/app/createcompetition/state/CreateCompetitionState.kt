/*
 * Holds the create-competition form state and derives the selected disciplines, the one being
 * edited, and the step button's kind and enabled flag. Derived values are set at construction, so
 * every change must go through copy.
 */
package app.createcompetition.state

import com.lanrenor.platinumleague.shared.feature.home.repository.model.PrivacyType
import createcompetition.StepState

data class CreateCompetitionState(
    val name: String = "",
    val disciplines: List<Discipline> = listOf(),
    val canManageTournamentPrivacy: Boolean = false,
    val privacy: PrivacyType = PrivacyType.Private,
    val currentDisciplineIndex: Int = -1,
) {
    val selectedDisciplines : List<Discipline> = disciplines.filter { it.isSelected }

    val currentDiscipline : Discipline? = selectedDisciplines.getOrNull(currentDisciplineIndex)
    /**
     * Index -1 is the name-and-disciplines step; with three selected disciplines, indexes 0 and 1
     * give Next and index 2 gives Create.
     */
    val stepState: StepState = if (currentDiscipline == null) {
        StepState.Next(name.isNotBlank() && selectedDisciplines.isNotEmpty())
    } else if (currentDisciplineIndex < selectedDisciplines.lastIndex) {
        StepState.Next(currentDiscipline.isValid)
    } else {
        StepState.Create(currentDiscipline.isValid)
    }
    /**
     * Also true at index -1 when nothing is selected, because lastIndex is then -1.
     */
    val isLastDiscipline = currentDisciplineIndex >= selectedDisciplines.lastIndex

}
