/*
 * Builds the contestant search model from its response, turning missing ids, names and lists into
 * empty values so screens get non-null text.
 */
package app.mapper2

import com.lanrenor.platinumleague.model.ContestantSearch
import com.lanrenor.platinumleague.model.EventData
import com.lanrenor.platinumleague.model.api.response.ContestantSearchResponse

/**
 * Copies the four score parts unchanged, finalScore included.
 */
private fun mapScores(data: ContestantSearchResponse.Scores): EventData.ApparatusTrack.Scores =
    EventData.ApparatusTrack.Scores(
        difficulty = data.difficulty,
        execution = data.execution,
        penalty = data.penalty,
        finalScore = data.finalScore
    )

/**
 * A null results list gives an empty list; each null string field becomes "", so a contestant with
 * no teamName shows an empty team name. rankingPosition, isMySlot and canViewFinalScore are passed
 * through as they are, and a null scores list stays null.
 */
private fun mapContestants(data: List<ContestantSearchResponse.Contestants>?): List<ContestantSearch.Contestant> =
    data?.map { contestant ->
        ContestantSearch.Contestant(
            rankingPosition = contestant.rankingPosition,
            isMySlot = contestant.isMySlot,
            contestantSlotId = contestant.contestantSlotId ?: "",
            contestantId = contestant.contestantId ?: "",
            countryName = contestant.countryName ?: "",
            avatarURI = contestant.avatarURI ?: "",
            userId = contestant.userId ?: "",
            displayName = contestant.displayName ?: "",
            additionalDisplayName = contestant.additionalDisplayName ?: "",
            teamName = contestant.teamName ?: "",
            canViewFinalScore = contestant.canViewFinalScore,
            finalScore = contestant.finalScore ?: "",
            apparatusTrackName = contestant.apparatusTrackName ?: "",
            categoryName = contestant.categoryName ?: "",
            programName = contestant.programName ?: "",
            discipline = contestant.discipline ?: "",
            apparatusTrackId = contestant.apparatusTrackId ?: "",
            eventId = contestant.eventId ?: "",
            scores = contestant.scores?.map { mapScores(it) }
        )
    } ?: emptyList()

/**
 * Tournament id and name default to "" when absent; the results go through mapContestants.
 */
fun ContestantSearchResponse.mapContestantSearch(): ContestantSearch =
    ContestantSearch(
        tournamentId = tournamentId ?: "",
        tournamentName = tournamentName ?: "",
        results = mapContestants(results)
    )
