package com.lanrenor.platinumleague.shared.feature.melvirio.api

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import melvirio.response.JudgeSlotManageListForTournamentResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Decodes a discipline judge-slot-manage-list response from a subscription channel
 * and emits it as JudgeSlotManageListForTournamentResponse.
 */
internal fun tournamentSubscriptionChannelEmitter(
    response: HttpResponse
): suspend FlowCollector<JudgeSlotManageListForTournamentResponse>.() -> Unit = {
    emit(response.body<JudgeSlotManageListForTournamentResponse>())
}
