/*
 * Builds the tournament management model from its response by walking down tournament, discipline
 * details, programs and events, replacing null lists with empty ones and null names with "".
 * mapPrograms and mapDisciplineDetails are public, and mapPrograms also serves the contestant slot
 * list mapper.
 */
package app.mapper2

import com.lanrenor.platinumleague.model.TournamentManage
import com.lanrenor.platinumleague.model.api.response.TournamentManageResponse

/**
 * A null discipline list yields an empty list; each entry goes through mapDisciplineDetails.
 */
private fun mapDisciplineDetailsList(data: List<TournamentManageResponse.DisciplineDetailsResponse>?): List<TournamentManage.DisciplineDetails> =
    data?.map { disciplineDetails ->
        disciplineDetails.mapDisciplineDetails()
    } ?: emptyList()

/**
 * An event with no name gets ""; eventId and the team flag are copied as given.
 */
private fun mapEvents(data: List<TournamentManageResponse.DisciplineDetailsResponse.Event>?): List<TournamentManage.DisciplineDetails.Event> =
    data?.map { event ->
        TournamentManage.DisciplineDetails.Event(
            eventId = event.eventId,
            name = event.name ?: "",
            isTeamCompetitionEnabled = event.isTeamCompetitionEnabled
        )
    } ?: emptyList()

fun mapPrograms(data: List<TournamentManageResponse.DisciplineDetailsResponse.Program>?): List<TournamentManage.DisciplineDetails.Program> =
    data?.map { program ->
        TournamentManage.DisciplineDetails.Program(
            name = program.name ?: "",
            events = mapEvents(program.events)
        )
    } ?: emptyList()

/**
 * Ids and names default to "", the permission flags and four counts pass through, and iconURI
 * keeps a null.
 */
fun TournamentManageResponse.DisciplineDetailsResponse.mapDisciplineDetails(): TournamentManage.DisciplineDetails =
    TournamentManage.DisciplineDetails(
        disciplineId = disciplineId ?: "",
        disciplineName = disciplineName ?: "",
        iconURI = iconURI,
        canManageCategories = canManageCategories,
        canManageContestants = canManageContestants,
        canManageJudges = canManageJudges,
        canManageTournamentTeams = canManageTournamentTeams,
        numberOfCategories = numberOfCategories,
        numberOfContestantSlots = numberOfContestantSlots,
        numberOfJudgeSlotsAssigned = numberOfJudgeSlotsAssigned,
        numberOfTeamsPerDiscipline = numberOfTeamsPerDiscipline,
        programs = mapPrograms(programs)
    )

/**
 * tournamentId is copied without a default, unlike tournamentName, which becomes "" when missing.
 */
fun TournamentManageResponse.mapTournamentManage(): TournamentManage =
    TournamentManage(
        tournamentId = tournamentId,
        tournamentName = tournamentName ?: "",
        numberOfAdmins = numberOfAdmins,
        numberOfRecorders = numberOfRecorders,
        canManageAdmins = canManageAdmins,
        canManageRecorders = canManageRecorders,
        canManagePrivacy = canManagePrivacy,
        canEditCompetitionDetails = canEditCompetitionDetails,
        disciplineDetails = mapDisciplineDetailsList(disciplineDetails)
    )
