/*
 * Fetches AddContestant once and forwards every result to the collector. If a success carried a
 * subscription channel, it then subscribes to that channel, and SubscriptionTriggerHandler
 * refetches on each debounced trigger. The first fetch must finish before subscribing, because the
 * channel comes from its result.
 */
package com.lanrenor.platinumleague.repository.contestant

import com.lanrenor.common.mvvm.BaseRepo
import com.lanrenor.platinumleague.model.api.response.AddContestantResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.random.Random
import result.Result2
import retrofit2.Response

// Runs the AddContestant fetch, then subscribes to the returned channel and handles its triggers.
internal class AddContestantFetchData(
    private val repo: BaseRepo,
    private val function: suspend () -> Response<AddContestantResponse>,
    private val collector: FlowCollector<Result2<Any?>>
) {
    suspend fun run() {
        // Holds the channel from the last success. It stays null if the fetch only failed or
        // threw.
        var channel: String? = null
        flow<Result2<Any?>> { FetchAddContestantRemote(function).run(this) }
            .catch { error -> handleAddContestantError(repo, error) }
            .flowOn(Dispatchers.IO)
            .collect { channelData ->
                collector.emit(channelData)
                if (channelData is Result2.Success<*>) channel = channelData.subscriptionChannel
            }

        // Without a channel, nothing is subscribed and run returns after the single fetch.
        val subscriptionChannel = channel ?: return
        val trackedTrigger = "$subscriptionChannel ${Random.nextInt(0, 1000)}"
        // debounce(800) drops any trigger that is followed by another within 800 ms, so a burst of
        // triggers causes one refetch. collect suspends for as long as the subscription emits.
        repo.subscribe(subscriptionChannel, trackedTrigger).debounce(800).collect(
            SubscriptionTriggerHandler(
                label = subscriptionChannel,
                collector = trackedTrigger,
                repo = repo,
                function = function,
                downstream = collector
            )::handle
        )
    }
}
