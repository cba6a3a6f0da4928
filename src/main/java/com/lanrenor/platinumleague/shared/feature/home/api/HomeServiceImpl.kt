/*
 * Loads the tournament-and-events screen over HTTP as a flow that refetches the same endpoint when
 * triggered. Each method makes one GET; if that response yields channels, channel updates, a local
 * trigger flow and true network-state values are merged and debounced, and each surviving trigger
 * starts a fresh GET whose decoded body is emitted.
 */
package com.lanrenor.platinumleague.shared.feature.home.api

import com.lanrenor.platinumleague.shared.network.ApiConfig
import data.source.BaseApiClient
import data.source.ConfigurationDataSource
import app.dravivio.SuspendingRepository
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.Dispatchers
import home.api.model.TournamentAndEventResponse
import home.api.model.TournamentResponse
import app.shared.flow.FlowProvider

class HomeServiceImpl(
    private val domainClient: HttpClient,
    private val api: ApiConfig,
    subscriptionClient: ConfigurationDataSource,
    networkStatePublisher: FlowProvider
) : BaseApiClient(domainClient, subscriptionClient, networkStatePublisher), SuspendingRepository {
    override suspend fun getTournamentsAndEvents(): Flow<TournamentAndEventResponse> {
        val response = domainClient.get("${api.baseUrl}/api/v2/screen/tournament_and_events_list")
        // Without subscription channels the first response is the only value
        val channels = response.extractChannels()
            ?: return kotlinx.coroutines.flow.flow { emit(response.body<TournamentAndEventResponse>()) }
        // Each channel flow is mapped to Unit so all triggers share one type and only their timing
        // matters; debounce(800) waits for 800 ms of quiet, so triggers at 0 ms and 500 ms give
        // one refetch at 1300 ms.
        return kotlinx.coroutines.flow.merge(
            *channels.map { subscriptionClient.fetch(it).map { } }.toTypedArray(),
            kotlinx.coroutines.flow.flow { localTriggerFlow() },
            networkStatePublisher.flow.filter { it }
        )
            .debounce(800)
            .transformLatest {
                // transformLatest cancels a refetch still running when a newer trigger passes the
                // debounce, so only the latest request's body is emitted.
                emitAll(kotlinx.coroutines.flow.flow {
                    val innerResponse = domainClient.get("${api.baseUrl}/api/v2/screen/tournament_and_events_list")

                    // If the merged triggers complete with no value, onEmpty emits the initial
                    // response's body instead; flowOn runs the requests and decoding on
                    // Dispatchers.IO.
                    emit(innerResponse.body<TournamentAndEventResponse>())
                })
            }
            .onEmpty { emit(response.body<TournamentAndEventResponse>()) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Same pipeline as getTournamentsAndEvents, but against the v1 path and decoded as a list of
     * TournamentResponse.
     */
    override suspend fun getTournaments(): Flow<List<TournamentResponse>> {
        val response = domainClient.get("${api.baseUrl}/api/v1/screen/tournament_and_events_list")
        // Without subscription channels the first response is the only value
        val channels = response.extractChannels()
            ?: return kotlinx.coroutines.flow.flow { emit(response.body<List<TournamentResponse>>()) }
        // Triggers, debounce and refetch follow the same rules as in getTournamentsAndEvents.
        return kotlinx.coroutines.flow.merge(
            *channels.map { subscriptionClient.fetch(it).map { } }.toTypedArray(),
            kotlinx.coroutines.flow.flow { localTriggerFlow() },
            networkStatePublisher.flow.filter { it }
        )
            .debounce(800)
            .transformLatest {
                emitAll(kotlinx.coroutines.flow.flow {
                    val innerResponse = domainClient.get("${api.baseUrl}/api/v1/screen/tournament_and_events_list")

                    emit(innerResponse.body<List<TournamentResponse>>())
                })
            }
            .onEmpty { emit(response.body<List<TournamentResponse>>()) }
            .flowOn(Dispatchers.IO)
    }
}
