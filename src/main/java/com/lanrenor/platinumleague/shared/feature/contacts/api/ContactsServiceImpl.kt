package com.lanrenor.platinumleague.shared.feature.contacts.api

import data.source.BaseApiClient
import data.source.ConfigurationDataSource
import com.lanrenor.platinumleague.shared.network.ApiConfig
import app.shared.flow.FlowProvider
import contacts.ContactsService
import contacts.model.RecentContactResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.get

class ContactsServiceImpl(
    domainClient: HttpClient,
    api: ApiConfig,
    subscriptionClient: ConfigurationDataSource,
    networkStatePublisher: FlowProvider
) : BaseApiClient(domainClient, subscriptionClient, networkStatePublisher), ContactsService {

    /**
     * Built once at construction, so later changes to api.baseUrl are not seen. A trailing slash on
     * api.baseUrl would give "//api" in every request path.
     */
    private val baseUrl: String = api.baseUrl + "/api"

    // Emits the first response, then fetches again whenever a refresh subscription or the network state fires
    override suspend fun fetchRecentContacts(tournamentId: String, contactType: String) =
        withRefreshSubscription<List<RecentContactResponse>> {
            get("$baseUrl/v1/screen/recent_contacts/$tournamentId/$contactType")
        }
}
