package com.lanrenor.platinumleague.shared.feature.team.api

import team.api.EditTeamRequest
import team.api.TeamDetailsResponse
import com.lanrenor.platinumleague.shared.network.ApiConfig
import data.source.BaseApiClient
import data.source.ConfigurationDataSource
import app.shared.flow.FlowProvider
import teamservice.TeamsService
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.coroutines.flow.Flow

/**
 * Domain Service class for making network requests related to Teams section
 *
 * @property domainClient client used for the requests of this domain
 * @param api configuration for this domain, providing the base url
 * @param subscriptionClient Client for subscribing to update channels
 * @param networkStatePublisher publisher of network state changes
 */
internal class TeamsServiceImpl(
    private val domainClient: HttpClient,
    api: ApiConfig,
    subscriptionClient: ConfigurationDataSource,
    networkStatePublisher: FlowProvider,
) : TeamsService, BaseApiClient(domainClient, subscriptionClient, networkStatePublisher) {

    /**
     * Captured once when the service is built, so later changes to the config's base URL are not
     * seen by this instance.
     */
    private val baseUrl = api.baseUrl

    // Reloads the details whenever one of the response's subscription channels signals a change
    override suspend fun getTeamDetails(teamId: String): Flow<TeamDetailsResponse> =
        withRefreshSubscription {
            get("${baseUrl}/api/v1/screen/tournament_team/${teamId}")
        }

    override suspend fun editTeam(teamId: String, request: EditTeamRequest) {
        // The write endpoints use the hyphenated "tournament-team" path, unlike the underscored
        // screen path used for reading details.
        domainClient.post("${baseUrl}/api/v1/tournament-team/${teamId}") {
            setBody(request)
        }.body<Unit>()
    }

    override suspend fun deleteTeam(teamId: String) {
        // The response is neither read nor checked here; the call returns as soon as the request
        // completes.
        domainClient.delete("${baseUrl}/api/v1/tournament-team/${teamId}")
    }

    override suspend fun removeTeamMember(teamId: String, memberId: String) {
        // Both ids go into the path as given, without encoding.
        domainClient.delete("${baseUrl}/api/v1/tournament-team/${teamId}/contestant/${memberId}")
    }
}
