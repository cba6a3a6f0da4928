package unnamed

import app.ranking.AllAroundRanking
import app.ranking.IndividualRanking
import app.ranking2.AllAroundRankingRequest
import app.ranking2.IndividualRankingRequest
import app.results.ResultsService
import com.lanrenor.platinumleague.shared.network.unitApiCall

/** Sends the edited ranking positions to the results service. */
class ResultsRepositoryImpl(private val resultsService: ResultsService) : ResultsRepository {
    override suspend fun saveAllAroundRankings(eventId: String, rankings: List<AllAroundRanking>) = unitApiCall {
        resultsService.editAllAroundRanking(eventId, rankings.map { AllAroundRankingRequest(it.contestantId, it.ranking) })
    }

    override suspend fun saveIndividualRankings(apparatusTrackId: String, rankings: List<IndividualRanking>) = unitApiCall {
        resultsService.editIndividualRanking(apparatusTrackId, rankings.map { IndividualRankingRequest(it.contestantSlotId, it.ranking) })
    }
}
