package com.lanrenor.platinumleague.shared.feature.melvirio.api

import data.source.BaseApiClient
import melvirio.response.JudgeSlotManageListForTournamentResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Program-level judge-slot-manage-list refresh subscription.
 * On each refresh signal the list is fetched again via HTTP and emitted.
 */
internal fun programRefreshTransform(
    baseService: BaseApiClient,
    service: MelviRioServiceImpl,
    tournamentId: String,
    programId: String
): suspend FlowCollector<JudgeSlotManageListForTournamentResponse>.(Any?) -> Unit = {
    emitAll(flow(programRefreshFetch(baseService, service, tournamentId, programId)))
}
