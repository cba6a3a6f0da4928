/*
 * Describes one discipline offered when creating a competition: its apparatuses, competition
 * types, date-time settings and whether it is selected. From these it derives the selected items
 * and whether the discipline is complete.
 */
package app.createcompetition.state

data class Discipline(
    val id: String,
    val name: String,
    val iconUri: String,
    val shortName: String,
    val apparatuses: List<com.lanrenor.platinumleague.shared.feature.create_competition.Apparatus>,
    val competitionTypes: List<com.lanrenor.platinumleague.shared.feature.create_competition.CompetitionType> = listOf(),
    val dateTimeConfig : DateTimeConfig = DateTimeConfig(),
    val isSelected: Boolean = false
){
    val selectedApparatuses : List<com.lanrenor.platinumleague.shared.feature.create_competition.Apparatus> =  apparatuses.filter { it.selected }
    val selectedCompetitionTypes : List<com.lanrenor.platinumleague.shared.feature.create_competition.CompetitionType> = competitionTypes.filter { it.selected }
    /**
     * Valid only when at least one apparatus and at least one competition type are selected and
     * every selected item reports allOptionsHaveValue; unselected items are ignored.
     */
    val isValid : Boolean = selectedApparatuses.isNotEmpty()
        && selectedApparatuses.all { it.allOptionsHaveValue }
        && selectedCompetitionTypes.isNotEmpty()
        && selectedCompetitionTypes.all { it.allOptionsHaveValue}
}
