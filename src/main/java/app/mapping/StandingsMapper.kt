/*
 * Converts tournament management data into its presentable form: tournament, discipline details,
 * programs, then events. Each level copies its fields and maps its child list through the next
 * private function. toStats is the only public entry point. The child lists are mapped with a
 * plain map, with no null-safe call, so order is kept, an empty list gives an empty list, and
 * nothing is filtered or derived.
 */
package app.mapping

import app.competition.TournamentManage
import app.sydazo.PresentableTournamentManage

/**
 * Admin and recorder counts and all management permissions are copied unchanged. Discipline
 * details keep their source order.
 */
fun TournamentManage.toStats(): PresentableTournamentManage {
    return PresentableTournamentManage(
        tournamentId = tournamentId,
        tournamentName = tournamentName,
        numberOfAdmins = numberOfAdmins,
        numberOfRecorders = numberOfRecorders,
        canManageAdmins = canManageAdmins,
        canManageRecorders = canManageRecorders,
        canManagePrivacy = canManagePrivacy,
        canEditCompetitionDetails = canEditCompetitionDetails,
        disciplineDetails = disciplineDetails.map { discipline ->
            toStanding(discipline)
        }
    )
}

/**
 * Every field keeps its name.
 */
private fun toStanding(
    disciplineDetails: TournamentManage.DisciplineDetails
): PresentableTournamentManage.PresentableDisciplineDetails {
    // The counts are passed through as given, so numberOfContestantSlots is not checked against
    // any list here.
    return PresentableTournamentManage.PresentableDisciplineDetails(
        disciplineId = disciplineDetails.disciplineId,
        disciplineName = disciplineDetails.disciplineName,
        iconURI = disciplineDetails.iconURI,
        canManageCategories = disciplineDetails.canManageCategories,
        canManageContestants = disciplineDetails.canManageContestants,
        canManageSchedule = disciplineDetails.canManageSchedule,
        canManageJudges = disciplineDetails.canManageJudges,
        canManageTournamentTeams = disciplineDetails.canManageTournamentTeams,
        numberOfCategories = disciplineDetails.numberOfCategories,
        numberOfContestantSlots = disciplineDetails.numberOfContestantSlots,
        numberOfJudgeSlotsAssigned = disciplineDetails.numberOfJudgeSlotsAssigned,
        numberOfTeamsPerDiscipline = disciplineDetails.numberOfTeamsPerDiscipline,
        programs = disciplineDetails.programs.map { program ->
            toEntry(program)
        }
    )
}

/**
 * A program carries only its id, its name and its mapped events.
 */
private fun toEntry(
    program: TournamentManage.Program
): PresentableTournamentManage.PresentableProgram {
    return PresentableTournamentManage.PresentableProgram(
        programId = program.programId,
        name = program.name,
        events = program.events.map { event ->
            toLabel(event)
        }
    )
}

/**
 * Each event keeps its own team-competition flag; it is not inherited from the program or the
 * discipline.
 */
private fun toLabel(
    event: TournamentManage.Event
): PresentableTournamentManage.PresentableEvent {
    return PresentableTournamentManage.PresentableEvent(
        eventId = event.eventId,
        name = event.name,
        isTeamCompetitionEnabled = event.isTeamCompetitionEnabled
    )
}
