/*
 * Sends the competition schedule requests for EventsService over HTTP. The three reads are GETs,
 * each passed as a block to the inherited withRefreshSubscription, and the Flow that call returns
 * is handed back as is. The two writes are single POSTs sent directly through domainClient, which
 * return one result instead of a Flow. The authenticated-URL request goes to the base URL from
 * ApiConfig2, and every other request goes to the base URL from ApiConfig.
 */
package com.lanrenor.platinumleague.shared.feature.competition.api

import com.lanrenor.platinumleague.shared.network.ApiConfig
import com.lanrenor.platinumleague.shared.network.ApiConfig2
import service.EventsService
import competition.schedule.model.AuthenticatedUrlRequest
import competition.schedule.model.AuthenticatedUrlResponse
import competition.schedule.model.ManageScheduleContestantOrderingRequest
import competition.schedule.model.ScheduleApparatusesResponse
import competition.schedule.model.ScheduleTurnusDataResponse
import competition.schedule.model.TournamentManageResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.coroutines.flow.Flow
import app.shared.flow.FlowProvider
import data.source.BaseApiClient
import data.source.ConfigurationDataSource

class EventsServiceImpl(
    private val domainClient: HttpClient,
    authApi: ApiConfig2,
    api: ApiConfig,
    subscriptionClient: ConfigurationDataSource,
    networkStatePublisher: FlowProvider,
) : BaseApiClient(
    domainClient,
    subscriptionClient,
    networkStatePublisher,
), EventsService {
    /**
     * Both prefixes are built once, at construction. For example, a baseUrl of "host" gives
     * "host/api", and every path below then appends "/v1/...".
     */
    private val apiBaseUrl = api.baseUrl + "/api"
    private val authBaseUrl = authApi.baseUrl + "/api"

    override suspend fun getScheduleApparatuses(
        tournamentId: String,
        disciplineId: String
    ): Flow<ScheduleApparatusesResponse> {
        // The GET is not sent here. It is handed to withRefreshSubscription, and tournamentId and
        // disciplineId become path segments.
        return withRefreshSubscription {
            get("$apiBaseUrl/v1/screen/${tournamentId}/discipline_schedule_apparatus_list_for_reorder/$disciplineId")
        }
    }

    override suspend fun getScheduleTurnusData(
        tournamentId: String,
        disciplineId: String,
        apparatusId: String
    ): Flow<ScheduleTurnusDataResponse> {
        // This follows the same pattern as getScheduleApparatuses, with apparatusId added as the
        // last path segment.
        return withRefreshSubscription {
            get("$apiBaseUrl/v1/screen/$tournamentId/schedule_apparatus_drarolio_list_for_reorder/$disciplineId/$apparatusId")
        }
    }

    override suspend fun updateScheduleContestantSlotOrder(
        tournamentId: String, slotOrdering: ManageScheduleContestantOrderingRequest?
    ) {
        // This call skips withRefreshSubscription. It posts once and finishes when the response
        // body has been read as Unit, so the response content is not kept.
        return domainClient.post("$apiBaseUrl/v1/tournament/${tournamentId}/contestant-slots-start-position") {
            setBody(slotOrdering)
        }.body<Unit>()
    }

    override suspend fun getAuthenticatedUrl(request: AuthenticatedUrlRequest?): AuthenticatedUrlResponse {
        // This uses authBaseUrl instead of apiBaseUrl, so the request goes to the ApiConfig2 host.
        // The parsed response is returned directly.
        return domainClient.post("$authBaseUrl/v1/authorization-code-authentication/redirect-to-web") {
            setBody(request)
        }.body<AuthenticatedUrlResponse>()
    }
    override suspend fun getTournamentManage(
        tournamentId: String
    ): Flow<TournamentManageResponse> {
        return withRefreshSubscription {
            get("$apiBaseUrl/v1/screen/tournament_manage/$tournamentId")
        }
    }
}
