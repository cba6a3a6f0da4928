/*
 * Turns the tournament management response into the TournamentManage model, going from tournament
 * to discipline details, then programs, then events. Missing names and discipline ids become empty
 * strings, and missing programs or events become empty lists. Counts and permission flags pass
 * through unchanged.
 */
package app.mapper.competition

import app.competition.TournamentManage
import competition.schedule.model.TournamentManageResponse

/**
 * Arguments are positional and must follow the DisciplineDetails constructor order, where several
 * permission flags and counts sit side by side.
 */
private fun mapResultEntry(response: TournamentManageResponse.DisciplineDetailsResponse) =
    TournamentManage.DisciplineDetails(
        response.disciplineId ?: "",
        response.disciplineName ?: "",
        response.iconURI,
        response.canManageCategories,
        response.canManageContestants,
        response.canManageSchedule,
        response.canManageJudges,
        response.canManageTournamentTeams,
        response.numberOfCategories,
        response.numberOfContestantSlots,
        response.numberOfJudgeSlotsAssigned,
        response.numberOfTeamsPerDiscipline,
        response.programs?.map {
            mapResultGroup(it)
        } ?: emptyList()
    )

private fun mapResultLink(event: TournamentManageResponse.DisciplineDetailsResponse.Event) =
    TournamentManage.Event(
        event.eventId,
        event.name ?: "",
        event.isTeamCompetitionEnabled
    )

private fun mapResultGroup(program: TournamentManageResponse.DisciplineDetailsResponse.Program) =
    TournamentManage.Program(
        program.programId,
        program.name ?: "",
        program.events?.map {
            mapResultLink(it)
        } ?: emptyList()
    )

/**
 * disciplineDetails itself is mapped without a null fallback, unlike the nested lists.
 */
fun TournamentManageResponse.mapResults() =
    TournamentManage(
        tournamentId,
        tournamentName ?: "",
        numberOfAdmins,
        numberOfRecorders,
        canManageAdmins,
        canManageRecorders,
        canManagePrivacy,
        canEditCompetitionDetails,
        disciplineDetails = disciplineDetails.map {
            mapResultEntry(it)
        },
    )
