package app.mapping

import app.competition.TournamentManage2
import app.sydazo.PresentableTournamentManage

/**
 * This is a one-to-one copy of the permissions and counts. Disciplines, programs and events keep
 * their source order, and each list is mapped without a null check.
 */
fun TournamentManage2.toStats(): PresentableTournamentManage {
    return PresentableTournamentManage(
        tournamentId = tournamentId,
        tournamentName = tournamentName,
        numberOfAdmins = numberOfAdmins,
        numberOfRecorders = numberOfRecorders,
        isCanManageAdmins = isCanManageAdmins,
        isCanManageRecorders = isCanManageRecorders,
        isCanManagePrivacy = isCanManagePrivacy,
        isCanEditCompetitionDetails = isCanEditCompetitionDetails,
        disciplineDetails = disciplineDetails.map { discipline ->
            toStanding(discipline)
        }
    )
}

/**
 * The source iconURI is exposed as disciplineIconURI. Every other field keeps its name.
 */
private fun toStanding(
    disciplineDetails: TournamentManage2.DisciplineDetails
): PresentableTournamentManage.PresentableDisciplineDetails {
    return PresentableTournamentManage.PresentableDisciplineDetails(
        disciplineId = disciplineDetails.disciplineId,
        disciplineName = disciplineDetails.disciplineName,
        disciplineIconURI = disciplineDetails.iconURI,
        isCanManageCategories = disciplineDetails.isCanManageCategories,
        isCanManageContestants = disciplineDetails.isCanManageContestants,
        isCanManageSchedule = disciplineDetails.isCanManageSchedule,
        isCanManageJudges = disciplineDetails.isCanManageJudges,
        isCanManageTournamentTeams = disciplineDetails.isCanManageTournamentTeams,
        numberOfCategories = disciplineDetails.numberOfCategories,
        numberOfContestantSlots = disciplineDetails.numberOfContestantSlots,
        numberOfJudgeSlotsAssigned = disciplineDetails.numberOfJudgeSlotsAssigned,
        numberOfTeamsPerDiscipline = disciplineDetails.numberOfTeamsPerDiscipline,
        programs = disciplineDetails.programs.map { program ->
            toEntry(program)
        }
    )
}

private fun toEntry(
    program: TournamentManage2.Program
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
 * Only the id, the name and the team-competition flag are carried over to the presentable event.
 */
private fun toLabel(
    event: TournamentManage2.Event2
): PresentableTournamentManage.PresentableEvent {
    return PresentableTournamentManage.PresentableEvent(
        eventId = event.eventId,
        name = event.name,
        isTeamCompetitionEnabled = event.isTeamCompetitionEnabled
    )
}
