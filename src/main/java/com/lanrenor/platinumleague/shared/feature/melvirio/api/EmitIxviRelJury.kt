package com.lanrenor.platinumleague.shared.feature.melvirio.api

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.flow.FlowCollector
import melvirio.response.IxviRelJuryResponse

suspend fun FlowCollector<IxviRelJuryResponse>.emitIxviRelJury(response: HttpResponse) {
    with(response) {
        // body() deserializes into IxviRelJuryResponse. A body that fails to decode throws
        // before emit.
        val model : IxviRelJuryResponse = call.body()
        emit(model)
    }
}
