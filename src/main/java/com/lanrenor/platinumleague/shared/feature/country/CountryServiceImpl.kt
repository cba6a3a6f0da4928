/*
 * Serves the country list as a Flow backed by GET requests to the configured base URL.
 * getCountries runs one request straight away, and the channels read from that response decide
 * between a one-shot flow and a live one. In the live flow, channel events, network-up signals and
 * a local trigger are merged and debounced. Each burst sends a fresh request, and its list
 * replaces any refresh still running.
 */
package com.lanrenor.platinumleague.shared.feature.country

import data.source.BaseApiClient
import data.source.ConfigurationDataSource
import com.lanrenor.platinumleague.shared.network.ApiConfig
import app.country.CountryResponse
import service.CountryService
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import app.shared.flow.FlowProvider

class CountryServiceImpl(
    domainClient: HttpClient,
    api: ApiConfig,
    subscriptionClient: ConfigurationDataSource,
    networkStatePublisher: FlowProvider
) : BaseApiClient(
    client = domainClient,
    subscriptionClient = subscriptionClient,
    networkStatePublisher = networkStatePublisher
), CountryService {

    /**
     * Every request path is appended here, so the countries endpoint is baseUrl/api/v1/countries.
     */
    private val baseUrl: String =
        "${api.baseUrl}/api"

    /**
     * Loads the countries once and, when the response names realtime channels,
     * reloads them whenever a channel, the local trigger or the network state fires.
     */
    override suspend fun getCountries(): Flow<List<CountryResponse>> {
        // Create and execute request
        val builder = HttpRequestBuilder()
        builder.url("$baseUrl/v1/countries")
        builder.method = HttpMethod.Get

        // The request runs inside this suspend call before any collector exists, so a failure here
        // is thrown from getCountries rather than inside the returned flow.
        val response = HttpStatement(builder, client).execute()

        // Extract the realtime channels announced by the response
        val channels = extractChannels(response)

        return when {
            // If no channels
            channels == null -> flow {
                // Without channels the flow emits the already fetched list and completes, with no
                // later refreshes.
                emit(response.body<List<CountryResponse>>())
            }

            // If have channels
            else -> {
                // 1. Network realtime events
                val subscriptionFlows = channels.map { channel ->
                    subscriptionClient.fetch(channel).catch { }
                }
                // 2. Local trigger
                val localTriggerFlow = flow<Unit> { }
                // 3. Network state trigger
                val networkStateFlow = networkStatePublisher.getFlow().filter { it }

                (subscriptionFlows + localTriggerFlow + networkStateFlow).merge()
                    .debounce(800L) // Debounce all events
                    .transformLatest {
                        // Events closer than 800 ms collapse into one refresh, and transformLatest
                        // cancels an unfinished refresh when a newer event arrives. A subscription
                        // that fails ends quietly because of its empty catch, while the other
                        // sources keep the flow alive.
                        emitAll(
                            flow {
                                val refreshBuilder = HttpRequestBuilder()
                                refreshBuilder.url("$baseUrl/v1/countries")
                                refreshBuilder.method = HttpMethod.Get

                                // Each event sends its own GET to the same endpoint.
                                val refreshResponse = HttpStatement(refreshBuilder, client).execute()
                                emit(refreshResponse.body<List<CountryResponse>>())
                            }
                        )
                    }
                    .onStart {
                        // The first response is emitted before any merged event, so collectors get
                        // data at once. flowOn runs the refresh requests on the IO dispatcher.
                        emit(response.body<List<CountryResponse>>())
                    }
                    .flowOn(Dispatchers.IO)
            }
        }
    }
}
