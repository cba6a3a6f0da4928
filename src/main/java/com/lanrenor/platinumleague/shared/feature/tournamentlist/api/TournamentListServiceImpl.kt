/*
 * Fetches the tournament list over HTTP. It sends a GET to the address built from a
 * TournamentListUrl and decodes the reply into a TournamentListResponse.
 */
package com.lanrenor.platinumleague.shared.feature.tournamentlist.api

import tournamentlist.TournamentListResponse
import com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model.TournamentListUrl
import app.shared.flow.FlowProvider
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import data.source.BaseApiClient
import data.source.ConfigurationDataSource
import service.TournamentListService

/**
 * All three dependencies are passed to BaseApiClient. Only domainClient is also kept here, for the
 * request itself.
 */
class TournamentListServiceImpl(
    domainClient: HttpClient,
    subscriptionClient: ConfigurationDataSource,
    networkStatePublisher: FlowProvider
) : BaseApiClient(domainClient, subscriptionClient, networkStatePublisher), TournamentListService {
    private val httpClient = domainClient

    /**
     * body() takes its target type from the declared return type, so changing that type changes
     * what the response is decoded into.
     */
    override suspend fun getTournamentList(url: TournamentListUrl): TournamentListResponse {
        return httpClient.get(url.toUrl()).body()
    }
}
