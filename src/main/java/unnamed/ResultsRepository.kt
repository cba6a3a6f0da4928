package unnamed

import app.ranking.AllAroundRanking
import app.ranking.IndividualRanking
import com.lanrenor.platinumleague.shared.core.Result

interface ResultsRepository {
    suspend fun saveAllAroundRankings(eventId: String, rankings: List<AllAroundRanking>): Result<Unit>

    suspend fun saveIndividualRankings(apparatusTrackId: String, rankings: List<IndividualRanking>): Result<Unit>
}
