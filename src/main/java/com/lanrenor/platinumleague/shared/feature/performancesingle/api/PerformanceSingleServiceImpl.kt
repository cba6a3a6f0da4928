/*
 * Wraps three endpoints of a contestant slot: deleting its recording, requesting an upload URL and
 * loading its single-performance screen. The first two make one request each and return. The
 * screen call issues a GET; if that response yields subscription channels, their flows, a local
 * trigger and network-state refreshes are merged into a stream that re-requests the screen. The
 * first response is kept and emitted before any trigger fires.
 */
package com.lanrenor.platinumleague.shared.feature.performancesingle.api

import com.lanrenor.platinumleague.shared.network.ApiConfig
import app.shared.flow.FlowProvider
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.*
import com.lanrenor.platinumleague.shared.network.RefreshFilterFlow
import com.lanrenor.platinumleague.shared.network.withRefreshSubscription
import contestant.performance.response.ContestantPerformanceResponse
import contestant.performance.response.VideoUploadUrlResponse
import data.source.BaseApiClient
import data.source.ConfigurationDataSource
import service.PerformanceSingleService

class PerformanceSingleServiceImpl(
    private val domainClient: HttpClient,
    api: ApiConfig,
    subscriptionClient: ConfigurationDataSource,
    networkStatePublisher: FlowProvider
) : BaseApiClient(
    domainClient,
    subscriptionClient,
    networkStatePublisher
), PerformanceSingleService {

    /**
     * Every route below is built on this prefix, so the v1 and v2 paths share one root.
     */
    private val baseUrl = "${api.baseUrl}/api"

    /**
     * keepScores goes into the query string as given, with no range check.
     */
    override suspend fun removeContestantVideo(contestantSlotId: String, keepScores: Int) {
        // The response carries no body, so it is not read
        domainClient.request("$baseUrl/v1/contestant-slot/$contestantSlotId/recording?keepScores=$keepScores") {
            method = HttpMethod.Delete
        }
    }

    override suspend fun getVideoUploadUrl(contestantSlotId: String): VideoUploadUrlResponse {
        // The POST sends no body, and the reply is decoded directly into VideoUploadUrlResponse.
        val response = domainClient.request("$baseUrl/v1/contestant-slot/$contestantSlotId/uploading") {
            method = HttpMethod.Post
        }
        return response.body()
    }

    override suspend fun getContestantPerformance(contestantSlotId: String): Flow<ContestantPerformanceResponse> {
        // The screen load and every re-fetch use getClient, while the other two methods call
        // domainClient directly.
        val client = getClient()
        val url = "$baseUrl/v2/screen/contestant_slot_performance_single/$contestantSlotId"

        val responseHolder = client.request(url) {
            method = HttpMethod.Get
        }

        // The channels come from the same response that is later emitted as the first value.
        val channels =
            extractChannels(responseHolder)

        if (channels == null) {
            // Without subscription channels the response is emitted only once
            return flow {
                // Decoding waits until the flow is collected, not until this method returns.
                val body: ContestantPerformanceResponse =
                    responseHolder.body()
                emit(body)
            }
        }

        // Each channel subscription is retried through withRefreshSubscription, so one
        // failing channel does not end the merged stream.
        val flows = channels.map { channel ->
            subscriptionClient
                .fetch(channel)
                .withRefreshSubscription()
        }

        // Any one of these sources firing is enough to start a re-fetch.
        val combined = merge(
            *flows.toTypedArray(),
            flow { localTriggerFlow() },
            RefreshFilterFlow(networkStatePublisher.flow)
        )

        // Every debounced trigger re-fetches the screen; the first response is emitted up front
        return combined
            .debounce(800)
            .transformLatest {
                // With triggers at 0 ms and 500 ms, debounce(800) passes one near 1300 ms;
                // transformLatest cancels a re-fetch still running when a newer trigger arrives.
                emitAll(flow {
                    val refreshed: ContestantPerformanceResponse =
                        getClient()
                            .request("$baseUrl/v2/screen/contestant_slot_performance_single/$contestantSlotId") {
                                method = HttpMethod.Get
                            }
                            .body()
                    emit(refreshed)
                })
            }
            .onStart {
                val body: ContestantPerformanceResponse =
                    responseHolder.body()
                emit(body)
            }
            .flowOn(Dispatchers.Default)
    }
}
