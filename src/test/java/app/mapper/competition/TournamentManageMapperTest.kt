package app.mapper.competition

import competition.schedule.model.TournamentManageResponse
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TournamentManageMapperTest {
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun decodesTheWireNamesAndFillsNullsWithEmptyValues() {
        val response = json.decodeFromString<TournamentManageResponse>(
            """{"tournamentId":"t1","tournamentName":null,"numberOfAdmins":2,"numberOfRecorders":1,
               "canManageAdmins":true,"canManageRecorders":false,"canEditTournamentPrivacy":true,
               "canEditCompetitionDetails":false,"disciplineDetails":[{"disciplineId":null,"disciplineName":"Floor",
               "iconURI":null,"canManageCategories":true,"canManageContestants":true,"canManageJudges":false,
               "canManageTournamentTeams":false,"numberOfCategories":3,"numberOfContestantSlots":4,
               "numberOfJudgeSlotsAssigned":5,"numberOfTeamsPerDiscipline":6,
               "programs":[{"programId":"p","name":null,"events":null}]}]}"""
        )
        val manage = response.mapResults()
        assertEquals("", manage.tournamentName)
        assertTrue(manage.canManagePrivacy)
        val discipline = manage.disciplineDetails.single()
        assertEquals("", discipline.disciplineId)
        assertTrue("canManageSchedule defaults to true when absent", discipline.canManageSchedule)
        assertEquals(listOf("", "p"), listOf(discipline.programs.single().name, discipline.programs.single().programId))
        assertTrue(discipline.programs.single().events.isEmpty())
    }
}
