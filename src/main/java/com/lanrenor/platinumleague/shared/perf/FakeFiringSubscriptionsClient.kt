/*
 * Serves configuration updates by merging a live Apollo subscription on the given channel with a
 * periodic, logged tick that fakes invalidations. Collectors receive both streams interleaved, and
 * both run upstream on the supplied dispatcher.
 */
package com.lanrenor.platinumleague.shared.perf

import com.lanrenor.platinumleague.shared.extensions.flowInterval
import data.source.ConfigurationDataSource
import app.graphql.Input
import kotlin.random.Random
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import logging.AppLogger
import com.apollographql.apollo3.ApolloClient

/**
 * The tick period is drawn once per fetch call: minDelaySeconds 5 and jitterBoundSeconds 3 give 5,
 * 6 or 7 seconds. jitterBoundSeconds must be positive, because Random.nextLong rejects a
 * non-positive bound.
 */
class FakeFiringSubscriptionsClient(
    private val apolloClient: ApolloClient,
    private val minDelaySeconds: Long,
    private val jitterBoundSeconds: Long,
    private val workDispatcher: CoroutineDispatcher
): ConfigurationDataSource {

    // Real subscription merged with a periodic tick that fakes invalidations.
    override fun fetch(subscriptionChannel: String) = merge(
        apolloClient.subscription(Input(subscriptionChannel)).toFlow(),
        flowInterval((minDelaySeconds + Random.nextLong(jitterBoundSeconds)) * 1000 )
            .onEach {
                // Logging happens as each tick passes through, before it reaches the collector.
                AppLogger.log("FAKE_SUBSCRIPTION: Subscription Invalidated Tick > $it")
            }
    )
        .flowOn(workDispatcher)

}
