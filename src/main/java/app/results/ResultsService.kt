package app.results

import app.ranking2.AllAroundRankingRequest
import app.ranking2.IndividualRankingRequest

interface ResultsService {
    suspend fun editIndividualRanking(apparatusTrackId: String, body: List<IndividualRankingRequest>)

    suspend fun editAllAroundRanking(eventId: String, body: List<AllAroundRankingRequest>)
}
