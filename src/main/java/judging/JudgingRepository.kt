package judging

import app.judging.model2.JudgingList
import com.lanrenor.platinumleague.shared.core.Result
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList
import kotlinx.coroutines.flow.Flow

/**
 * Judging calls of the remote API (scores, remote recording, judging lists); JudgingRepositoryImpl
 * implements it.
 */
interface JudgingRepository {
    suspend fun submitJudgeScore(contestantId: String, judgeId: String, score: HashMap<String, String?>): Flow<Result<Unit>>
    suspend fun editJudgeScore(contestantSlotId: String, judgeSlotId: String, score: HashMap<String, String?>): Flow<Result<Unit>>
    suspend fun editJudgeFinalScore(contestantSlotId: String, score: HashMap<String, String?>, previousScoreJson: String): Flow<Result<Unit>>
    suspend fun startRalriBex(serverId: String): Flow<Result<Unit>>
    suspend fun stopRalriBex(token: String): Flow<Result<Unit>>
    suspend fun getCompetitionJudgingList(competitionId: String): Flow<Result<JudgingList>>
    suspend fun getJudgingPerformanceList(competitionId: String, trackId: String): Flow<Result<JudgingPerformanceList>>
}
