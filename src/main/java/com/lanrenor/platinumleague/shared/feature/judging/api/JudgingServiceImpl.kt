/*
 * Wraps the judging HTTP endpoints under the configured base URL plus "/api". The two list reads
 * fetch once inside the suspend call, then return a flow that emits that first body and re-fetches
 * whenever a merged trigger fires. If no channels are extracted from the first response, they
 * return a single-value flow instead. The write methods post to contestant-slot paths on
 * domainClient directly, not through getClient(), and ignore the response.
 */
package com.lanrenor.platinumleague.shared.feature.judging.api

import judging.api.model.EditJudgeScoreRequest
import judging.api.model.JudgingListResponse
import judging.api.model.JudgingPerformanceListResponse
import judging.api.model.SubmitJudgeScoreRequest
import com.lanrenor.platinumleague.shared.network.ApiConfig
import data.source.BaseApiClient
import data.source.ConfigurationDataSource
import app.data.remote.RemoteApi
import app.shared.flow.FlowProvider
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.serialization.json.JsonObject

class JudgingServiceImpl(
    private val domainClient: HttpClient,
    api: ApiConfig,
    subscriptionClient: ConfigurationDataSource,
    networkStatePublisher: FlowProvider
) : BaseApiClient(domainClient, subscriptionClient, networkStatePublisher), RemoteApi {
    /**
     * "/api" is appended once here, so every path below starts at its version segment, e.g. base
     * "B" gives "B/api/v1/...".
     */
    private val baseUrl = api.baseUrl + "/api"

    override suspend fun getCompetitionJudgingList(tournamentId: String): Flow<JudgingListResponse> {
        // The first GET runs eagerly when this function is called, before anyone collects the
        // returned flow.
        val client = getClient()
        val response = client.get(baseUrl + "/v1/screen/tournament_judging_list/$tournamentId")
        // Each channel flow is mapped to Unit so it can be merged with the other Unit? triggers.
        val publishAndFetchSubscriptions = extractChannels(response)
            ?.map {
                subscriptionClient.fetch(it).map { }
            } ?: return flow { emit(response.body<JudgingListResponse>()) }
        // Emits once, so one refetch follows soon after collection starts: the initial body
        // arrives, then a refreshed body about 800 ms later.
        val localTrigger: Flow<Unit?> = flow { emit(null) }
        // Only true values pass, so a false network state never causes a refetch.
        val networkTrigger = networkStatePublisher.flow.filter { it }
        // Re-fetch whenever a subscription, the local trigger or the network state fires
        return (publishAndFetchSubscriptions + localTrigger + networkTrigger).merge()
            .debounce(800L)
            .transformLatest {
                emitAll(flow {
                    val refreshed = getClient().get(baseUrl + "/v1/screen/tournament_judging_list/$tournamentId")
                    emit(refreshed.body<JudgingListResponse>())
                })
            }
            .onStart { emit(response.body<JudgingListResponse>()) }
            .flowOn(Dispatchers.Default)
    }

    /**
     * Same fetch-then-refresh pipeline as the competition list, keyed by both the tournament id
     * and id.
     */
    override suspend fun getJudgingPerformanceList(tournamentId: String, id: String): Flow<JudgingPerformanceListResponse> {
        val client = getClient()
        val response = client.get(baseUrl + "/v3/screen/tournament/$tournamentId/judging_performances_list/$id")
        val publishAndFetchSubscriptions = extractChannels(response)
            ?.map {
                subscriptionClient.fetch(it).map { }
            } ?: return flow { emit(response.body<JudgingPerformanceListResponse>()) }
        val localTrigger: Flow<Unit?> = flow { emit(null) }
        val networkTrigger = networkStatePublisher.flow.filter { it }
        // Re-fetch whenever a subscription, the local trigger or the network state fires
        return (publishAndFetchSubscriptions + localTrigger + networkTrigger).merge()
            .debounce(800L)
            .transformLatest {
                emitAll(flow {
                    val refreshed = getClient().get(baseUrl + "/v3/screen/tournament/$tournamentId/judging_performances_list/$id")
                    emit(refreshed.body<JudgingPerformanceListResponse>())
                })
            }
            .onStart { emit(response.body<JudgingPerformanceListResponse>()) }
            .flowOn(Dispatchers.Default)
    }

    /**
     * Posts to the same overwrite-judge-score path as submit, but with a raw JsonObject body.
     */
    override suspend fun postJson(request: JsonObject?) {
        domainClient.post(baseUrl + "/v1/contestant-slot/overwrite-judge-score") {
            setBody(request)
        }
    }

    override suspend fun sendRequest(request: SubmitJudgeScoreRequest?) {
        domainClient.post(baseUrl + "/v2/contestant-slot/submit-judge-score") {
            setBody(request)
        }
    }

    /**
     * No body is sent; the slot is identified only by the path.
     */
    override suspend fun startRemoteRecord(contestantSlotId: String) {
        domainClient.post(baseUrl + "/v1/contestant-slot/$contestantSlotId/remote-record/start")
    }

    override suspend fun stopRemoteRecord(contestantSlotId: String) {
        domainClient.post(baseUrl + "/v1/contestant-slot/$contestantSlotId/remote-record/stop")
    }

    override suspend fun submit(request: EditJudgeScoreRequest?) {
        domainClient.post(baseUrl + "/v1/contestant-slot/overwrite-judge-score") {
            setBody(request)
        }
    }
}
