package app.data.remote

import judging.api.model.EditJudgeScoreRequest
import judging.api.model.JudgingListResponse
import judging.api.model.JudgingPerformanceListResponse
import judging.api.model.SubmitJudgeScoreRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.JsonObject

/** The judging API (suspending, so a Kotlin interface). */
interface RemoteApi {

    suspend fun sendRequest(request: SubmitJudgeScoreRequest?)

    suspend fun submit(request: EditJudgeScoreRequest?)

    suspend fun startRemoteRecord(contestantSlotId: String)

    suspend fun stopRemoteRecord(contestantSlotId: String)

    suspend fun getCompetitionJudgingList(tournamentId: String): Flow<JudgingListResponse>

    suspend fun getJudgingPerformanceList(tournamentId: String, id: String): Flow<JudgingPerformanceListResponse>

    suspend fun postJson(request: JsonObject?)
}
