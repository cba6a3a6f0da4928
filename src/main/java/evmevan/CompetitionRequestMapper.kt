/*
 * Turns the competition options response into the initial create-competition state. Competition
 * types are built once, and the same list is given to every discipline, each of which starts
 * unselected. Null lists in the response become empty lists.
 */
package evmevan

import app.competition3.CreateCompetitionOptionsResponse
import app.competition3.CreateCompetitionOptionsResponse.Apparatus as ApparatusResponse
import app.competition3.CreateCompetitionOptionsResponse.Apparatus.OptionResponse as OptionApparatusResponse
import app.competition3.CreateCompetitionOptionsResponse.CompetitionType as CompetitionTypeResponse
import app.competition3.CreateCompetitionOptionsResponse.CompetitionType.OptionCompetitionTypeResponse
import app.competition3.CreateCompetitionOptionsResponse.Discipline as DisciplineResponse
import app.createcompetition.state.CreateCompetitionState
import app.createcompetition.state.Discipline
import com.lanrenor.platinumleague.shared.feature.create_competition.Apparatus
import com.lanrenor.platinumleague.shared.feature.create_competition.CompetitionType

private fun OptionApparatusResponse.toCompetitionMember() = Apparatus.Option(
    this.name,
    this.label,
    this.values,
    this.default,
    this.default,
)

/**
 * A null options list gives an apparatus with no options.
 */
private fun ApparatusResponse.toCompetitionModel(): Apparatus =
    Apparatus(
        this.id,
        this.name,
        this.iconUri,
        (this.options ?: emptyList()).map { it.toCompetitionMember() },
        true
    )

/**
 * Every option becomes a single option tagged with the parent type id, and null values become an
 * empty map.
 */
private fun OptionCompetitionTypeResponse.toTeamMember(id: String) =
    CompetitionType.CompetitionTypeOption.SingleOption(
        id,
        this.name,
        this.label,
        this.values ?: emptyMap<Int, String>(),
        this.default,
        this.canBeChanged,
        this.default
    )

private fun CompetitionTypeResponse.toTeamCompetition(): CompetitionType =
    CompetitionType(
        id,
        name,
        toTeamMembers(options ?: emptyList(), id),
        true,
        active
    )

/**
 * Options [teamCompetitionMinMembers, x, teamCompetitionAdditionalMembers] become [Team(min,
 * additional), x]. If either name is missing, nothing is merged and all stay single options in
 * their order.
 */
private fun toTeamMembers(list: List<OptionCompetitionTypeResponse>, id: String): List<CompetitionType.CompetitionTypeOption> {
    // With duplicate names, only the first of each is merged, yet the name filters below drop
    // every copy.
    val minMembersOption = list.firstOrNull { it.name == "teamCompetitionMinMembers" }
    val additionalMembersOption = list.firstOrNull { it.name == "teamCompetitionAdditionalMembers" }
    if (minMembersOption != null && additionalMembersOption != null) {
        // Both member-count options are combined into one team option; the rest stay single options
        val teamOption = CompetitionType.CompetitionTypeOption.TeamOption(
            minMembersOption.toTeamMember(id),
            additionalMembersOption.toTeamMember(id)
        )
        return listOf(teamOption) + list
            .filter { it.name != "teamCompetitionMinMembers" }
            .filter { it.name != "teamCompetitionAdditionalMembers" }
            .map { option -> option.toTeamMember(id) }
    }
    return list.map { option -> option.toTeamMember(id) }
}

fun CreateCompetitionOptionsResponse.toDomainCompetitions(): CreateCompetitionState {
    val competitions = (this.competitionTypes ?: emptyList()).map { it.toTeamCompetition() }
    return CreateCompetitionState(
        disciplines = (this.disciplines ?: emptyList()).map { discipline ->
            discipline.toDomainSection(competitions)
        },
        canManageTournamentPrivacy = this.canManageTournamentPrivacy
    )
}

/**
 * Every discipline gets the same competition type list.
 */
private fun DisciplineResponse.toDomainSection(competitions: List<CompetitionType>): Discipline =
    Discipline(
        id = this.id,
        name = this.name,
        iconUri = this.iconUri,
        shortName = this.shortName,
        apparatuses = this.apparatuses.map { it.toCompetitionModel() },
        competitionTypes = competitions,
        isSelected = false
    )
