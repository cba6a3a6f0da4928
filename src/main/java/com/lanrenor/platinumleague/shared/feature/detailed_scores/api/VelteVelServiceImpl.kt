/*
 * Loads two kinds of event results over HTTP and, when the first response yields subscription
 * channels, returns a live flow that refetches on each trigger. Each method runs one GET, asks
 * extractChannels for channels, and falls back to a single-value flow when it returns null.
 * Channel updates, one start-up signal and true network-state values are merged and debounced by
 * 800 ms. transformLatest cancels an unfinished refetch when a newer trigger arrives, and onStart
 * emits the first body before any refetch.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores.api

import com.lanrenor.platinumleague.shared.network.ApiConfig
import app.remote.dto.VelteVelResponse
import app.remote.dto.TeamResultsResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.transformLatest
import app.shared.flow.FlowProvider
import service.DetailedScoresService
import data.source.BaseApiClient
import data.source.ConfigurationDataSource

class VelteVelServiceImpl(
    domainClient: HttpClient,
    private val api: ApiConfig,
    subscriptionClient: ConfigurationDataSource,
    networkStatePublisher: FlowProvider,
) : DetailedScoresService, BaseApiClient(
    domainClient, subscriptionClient,
    networkStatePublisher
){
    override suspend fun getTeamResults(eventId: String): Flow<TeamResultsResponse> {
        val teamRequest = HttpRequestBuilder()
        teamRequest.apply {
            url("${api.baseUrl}/api/v2/screen/event_team_results/$eventId")
            method = HttpMethod.Get
        }
        // The first request runs when this suspend function is called, not when the returned flow
        // is collected.
        val response = HttpStatement(teamRequest, client).execute()
        // On null, the already-fetched body becomes the only emission and no triggers are set up.
        val channels = extractChannels(response)
            ?: return flow { emit(response.body<TeamResultsResponse>()) }

        // retryWhen always returns true, so a failing channel is resubscribed rather than ending
        // the merged flow.
        val subscriptionFlows = channels.map { ch -> subscriptionClient.fetch(ch).retryWhen { _, _ -> true } }
        // Emits once per collection, so a refetch follows the initial value even if no channel or
        // network event occurs.
        val localTriggerFlow = flow { emit(Unit) }
        // Only true values pass, so a network state of false never triggers a refetch.
        val networkFlow = networkStatePublisher.flow.filter { it }

        // Any trigger refetches the results; the first response is emitted right away.
        return (subscriptionFlows + localTriggerFlow + networkFlow).merge()
            .debounce(800L)
            .transformLatest {
                // A new request builder is made for every refetch instead of reusing the one from
                // the first call.
                emitAll(flow {
                    val refreshRequest = HttpRequestBuilder()
                    refreshRequest.apply {
                        url("${api.baseUrl}/api/v2/screen/event_team_results/$eventId")
                        method = HttpMethod.Get
                    }
                    emit(HttpStatement(refreshRequest, client).execute().body<TeamResultsResponse>())
                })
            }
            .onStart { emit(response.body<TeamResultsResponse>()) }
            .flowOn(Dispatchers.Default)
    }

    /**
     * Uses the same trigger, debounce and refetch pipeline as getTeamResults, but for the v1
     * results list with the withAllAround=true query.
     */
    override suspend fun getVelteVel(eventId: String): Flow<VelteVelResponse> {
        val velteVelRequest = HttpRequestBuilder()
        velteVelRequest.apply {
            url("${api.baseUrl}/api/v1/screen/event_results_list/$eventId?withAllAround=true")
            method = HttpMethod.Get
        }
        val response = HttpStatement(velteVelRequest, client).execute()
        val channels = extractChannels(response)
            ?: return flow { emit(response.body<VelteVelResponse>()) }

        val subscriptionFlows = channels.map { ch -> subscriptionClient.fetch(ch).retryWhen { _, _ -> true } }
        val localTriggerFlow = flow { emit(Unit) }
        val networkFlow = networkStatePublisher.flow.filter { it }

        // Any trigger refetches the scores; the first response is emitted right away.
        return (subscriptionFlows + localTriggerFlow + networkFlow).merge()
            .debounce(800L)
            .transformLatest {
                emitAll(flow {
                    val refreshRequest = HttpRequestBuilder()
                    // Triggers at 0 ms and 500 ms are debounced into one refetch at about 1300 ms.
                    refreshRequest.apply {
                        url("${api.baseUrl}/api/v1/screen/event_results_list/$eventId?withAllAround=true")
                        method = HttpMethod.Get
                    }
                    emit(HttpStatement(refreshRequest, client).execute().body<VelteVelResponse>())
                })
            }
            .onStart { emit(response.body<VelteVelResponse>()) }
            .flowOn(Dispatchers.Default)
    }
}
