/*
 * Fetches a tournament's apparatus record list and keeps it current, and asks for a video upload
 * address for a contestant slot. The list call makes one GET first. If channels come back, it
 * returns a flow that emits that first body and then refetches whenever a channel, the network
 * state or a one-off local trigger fires. Bursts of triggers are debounced.
 */
package com.lanrenor.platinumleague.shared.feature.recorder.api

import com.lanrenor.platinumleague.shared.network.ApiConfig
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
import app.recorder3.ApparatusRecordListResponse
import app.recorder3.VideoUploadUrlResponse
import service.RecorderService
import data.source.BaseApiClient
import data.source.ConfigurationDataSource

/**
 * Both methods use the client, subscriptionClient and networkStatePublisher members that come from
 * BaseApiClient.
 */
internal class RecorderServiceImpl(
    domainClient: HttpClient,
    api: ApiConfig,
    subscriptionClient: ConfigurationDataSource,
    networkStatePublisher: FlowProvider
) : BaseApiClient(domainClient, subscriptionClient, networkStatePublisher), RecorderService {
    /**
     * Every endpoint here shares this prefix, built from the configured base URL.
     */
    private val baseUrl = "${api.baseUrl}/api/v1"

    override suspend fun getTournamentApparatusRecordList(tournamentId: String): Flow<ApparatusRecordListResponse> {
        val response = client.get("$baseUrl/screen/tournament_record_apparatus_list/$tournamentId")
        val channels = extractChannels(response)

        // With null channels the already-fetched body is emitted once and the flow completes, so
        // no updates follow.
        return if (channels == null) flow { emit(response.body<ApparatusRecordListResponse>()) }
        else {
            // Each channel's values are mapped to Unit, so only when they fire matters, not what
            // they carry.
            val subscriptionFlows = channels.map { channel -> subscriptionClient.fetch(channel).map { } }
            // This emits once, which after the debounce causes one extra refetch even if nothing
            // else fires.
            val localTriggerFlow = flow { emit(Unit) }
            // Only true values pass, so a false state never triggers a refetch.
            val networkFlow = networkStatePublisher.flow.filter { it }

            // Any trigger refetches the list; the first response is emitted right away
            (subscriptionFlows + localTriggerFlow + networkFlow)
                .merge()
                .debounce(800L)
                .transformLatest<Any, ApparatusRecordListResponse> {
                    // Triggers less than 800 ms apart collapse into one fetch, and transformLatest
                    // cancels a fetch still running when a newer trigger arrives.
                    emitAll(flow {
                        emit(
                            client.get("$baseUrl/screen/tournament_record_apparatus_list/$tournamentId")
                                .body<ApparatusRecordListResponse>()
                        )
                    })
                }
                .onStart { emit(response.body<ApparatusRecordListResponse>()) }
                .flowOn(Dispatchers.IO)
        }
    }

    /**
     * Only the videoUploadURI field of the response is returned.
     */
    override suspend fun getVideoUploadUrl(contestantSlotId: String): String = client.post("$baseUrl/contestant-slot/$contestantSlotId/recording") {
        setBody(body)
    }.body<VideoUploadUrlResponse>().videoUploadURI
}
