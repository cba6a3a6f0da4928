package com.lanrenor.platinumleague.shared.feature.melvirio.api

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.flow.FlowCollector
import melvirio.response.MelviRioListForEventResponse

suspend fun FlowCollector<MelviRioListForEventResponse>.emitMelviRioListForEvent(response: HttpResponse) {
    with(response) {
        // body() deserializes into MelviRioListForEventResponse. A body that fails to decode
        // throws before emit.
        val model : MelviRioListForEventResponse = call.body()
        emit(model)
    }
}
