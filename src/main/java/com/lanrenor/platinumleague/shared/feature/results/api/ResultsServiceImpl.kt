/*
 * Sends edited ranking positions to the backend over HTTP POST, covering both individual rankings
 * within one apparatus track and all-around rankings for one event. Each method inserts its id
 * into a fixed path under the versioned base URL and posts the caller's whole list as the request
 * body. The response is read as Unit, so callers get no data back and learn only whether the call
 * returned or threw.
 */
package com.lanrenor.platinumleague.shared.feature.results.api

import app.ranking2.AllAroundRankingRequest
import app.ranking2.IndividualRankingRequest
import app.results.ResultsService
import app.shared.flow.FlowProvider
import com.lanrenor.platinumleague.shared.network.ApiConfig
import data.source.BaseApiClient
import data.source.ConfigurationDataSource
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody

internal class ResultsServiceImpl(
    domainClient: HttpClient,
    api: ApiConfig,
    subscriptionClient: ConfigurationDataSource,
    networkStatePublisher: FlowProvider,
) : BaseApiClient(domainClient, subscriptionClient, networkStatePublisher),
    ResultsService {

    /**
     * The constructor parameter is not a property, so it is kept here for the request methods; the
     * same client is also passed to the base class.
     */
    private val httpClient = domainClient
    /**
     * Built once at construction, so every request path below is appended to the API's base URL
     * plus the version segment.
     */
    private val baseUrl = api.baseUrl + "/api/v1"

    override suspend fun editIndividualRanking(
        apparatusTrackId: String,
        body: List<IndividualRankingRequest>
    ) {
        // The whole list goes in one request, so all positions for the track are sent together
        // rather than one by one.
        httpClient.post("$baseUrl/apparatus-track/$apparatusTrackId/contestant-slot/update-ranking-position") {
            setBody(body)
        }.body<Unit>()
    }

    override suspend fun editAllAroundRanking(
        eventId: String,
        body: List<AllAroundRankingRequest>
    ) {
        httpClient.post("$baseUrl/event/$eventId/all-around/update-ranking-position") {
            setBody(body)
        }.body<Unit>()
    }
}
