package com.lanrenor.platinumleague.shared.network

import com.apollographql.apollo3.api.ApolloResponse
import app.graphql.Input
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

// Hands the subscription payload, if any, to [transform], then emits false.
@Suppress("UNCHECKED_CAST")
internal suspend fun FlowCollector<Any?>.listenForSubscriptionPayloadFlatMapLatest(
    response: Any,
    transform: suspend (Any) -> Unit
) {
    if (response is ApolloResponse<*>) {
        // The cast assumes a subscription response; with no data or no payload, transform is
        // skipped.
        val data = response.data as Input.SubscribeData?
        val value = data?.result()?.payload()

        if (value != null) {
            transform(value)
        }
    }

    // False is emitted whether or not a payload was handed on.
    emitAll(
        flow<Any?> { emit(false) }
    )
}
