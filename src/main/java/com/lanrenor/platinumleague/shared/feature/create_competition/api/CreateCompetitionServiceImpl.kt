/*
 * Creates competitions and loads the options for the create-competition screen over HTTP. Both
 * endpoint URLs are built from the configured base URL. The HTTP client and data sources are also
 * handed to BaseApiClient, which supplies withRefreshSubscription.
 */
package com.lanrenor.platinumleague.shared.feature.create_competition.api

import app.competition3.CreateCompetitionOptionsResponse
import app.competition3.CreateCompetitionRequest
import app.competition3.CreateCompetitionResponse
import com.lanrenor.platinumleague.shared.network.ApiConfig
import data.source.BaseApiClient
import data.source.ConfigurationDataSource
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.coroutines.flow.Flow
import app.sync.SyncDataSource
import app.shared.flow.FlowProvider

class CreateCompetitionServiceImpl(
    private val domainClient: HttpClient,
    private val api: ApiConfig,
    subscriptionClient: ConfigurationDataSource,
    networkStatePublisher: FlowProvider
) : BaseApiClient(domainClient, subscriptionClient, networkStatePublisher), SyncDataSource {

    /**
     * Posts the form as the request body to the tournament endpoint and decodes the reply into
     * CreateCompetitionResponse. A reply body that cannot be decoded into that type makes body()
     * throw.
     */
    override suspend fun createCompetition(form: CreateCompetitionRequest?): CreateCompetitionResponse {
        return domainClient.post("${api.baseUrl}/api/v1/tournament") {
            setBody(form)
        }.body()
    }

    // Emits the options and fetches them again whenever the base service signals a refresh.
    override suspend fun getOptions(): Flow<CreateCompetitionOptionsResponse> {
        // The lambda only issues the GET, and withRefreshSubscription turns its result into the
        // returned Flow.
        return withRefreshSubscription {
            get("${api.baseUrl}/api/v1/screen/create_tournament")
        }
    }

}
