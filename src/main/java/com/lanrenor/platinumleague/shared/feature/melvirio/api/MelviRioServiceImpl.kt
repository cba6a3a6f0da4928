/*
 * Implements MelviRioService over a Ktor HttpClient, building every endpoint from one base URL.
 * Commands that change data (copying a jury, removing a judge slot, adding a judge to an apparatus
 * track) call domainClient directly and return nothing. Screen reads run their GET inside
 * withRefreshSubscription from BaseApiClient and return a Flow instead of a single value. The
 * configuration data source and network-state provider are only passed on to the base class
 * constructor.
 */
package com.lanrenor.platinumleague.shared.feature.melvirio.api

import com.lanrenor.platinumleague.shared.network.ApiConfig
import data.source.BaseApiClient
import data.source.ConfigurationDataSource
import io.ktor.client.HttpClient
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import melvirio.MelviRioService
import kotlinx.coroutines.flow.Flow
import app.shared.flow.FlowProvider
import melvirio.request.AddJudgeToApparatusTrackRequest
import melvirio.request.IxviRelJuryRequest
import melvirio.response.IxviRelJuryResponse
import melvirio.response.JudgeSlotManageListForTournamentResponse
import melvirio.response.MelviRioListForEventResponse

internal class MelviRioServiceImpl(
    private val domainClient: HttpClient,
    api: ApiConfig,
    subscriptionClient: ConfigurationDataSource,
    networkStatePublisher: FlowProvider
) : BaseApiClient(domainClient, subscriptionClient, networkStatePublisher), MelviRioService {

    /**
     * Computed once at construction, so the string stays fixed for this instance; for a base of
     * "h", removeJudgeSlot("7") calls "h/api/v1/judge-slot/7".
     */
    internal val baseUrl = "${api.baseUrl}/api"

    /**
     * The nullable request goes to setBody unchanged and the response is ignored, so callers learn
     * only that the call completed or threw.
     */
    override suspend fun postIxviRelJury(request: IxviRelJuryRequest?) {
        domainClient.post("$baseUrl/v1/copy-judge-jury") {
            setBody(request)
        }
    }

    // Screen loads are re-requested whenever one of their subscription channels signals a change.
    override suspend fun getMelviRioListForEvent(eventId: String): Flow<MelviRioListForEventResponse?> =
        withRefreshSubscription {
            get("$baseUrl/v1/screen/event_judge_jury_list/$eventId")
        }

    override suspend fun getJudgeSlotManageListForProgram(
        tournamentId: String,
        programId: String
    ): Flow<JudgeSlotManageListForTournamentResponse?> =
        withRefreshSubscription {
            get("$baseUrl/v1/screen/tournament/$tournamentId/program/$programId/judge_slot_manage_list")
        }

    /**
     * Returns the same response type as the program variant; only the path segment differs,
     * discipline instead of program.
     */
    override suspend fun getJudgeSlotManageListForTournament(
        tournamentId: String,
        disciplineId: String
    ): Flow<JudgeSlotManageListForTournamentResponse?> =
        withRefreshSubscription {
            get("$baseUrl/v1/screen/tournament/$tournamentId/discipline/$disciplineId/judge_slot_manage_list")
        }

    override suspend fun removeJudgeSlot(judgeSlotId: String) {
        domainClient.delete("$baseUrl/v1/judge-slot/$judgeSlotId")
    }

    /**
     * Unlike the other reads, this Flow's element type is non-null.
     */
    override suspend fun getIxviRelJury(ixviRelJuryId: String): Flow<IxviRelJuryResponse> =
        withRefreshSubscription {
            get("$baseUrl/v1/screen/copy_judge_jury/$ixviRelJuryId")
        }

    /**
     * The only endpoint here on the v2 path; all others use v1.
     */
    override suspend fun addJudgeToApparatusTrack(request: AddJudgeToApparatusTrackRequest?) {
        domainClient.post("$baseUrl/v2/apparatus-track/add-judge") {
            setBody(request)
        }
    }
}
