/*
 * Handles one debounced subscription trigger by rerunning the initial fetch call on the IO
 * dispatcher. Loading and the outcome stream to the caller's collector through
 * RemoveDrarolioLogger. Thrown failures become error results. onTrigger suspends until the refetch
 * completes, so triggers are handled one at a time.
 */
package com.lanrenor.platinumleague.repository.contestants

import result.Result2 as Result
import com.lanrenor.common.mvvm.BaseRepo
import app.graphql.subscribe.SubscribeChannelQuery
import com.apollographql.apollo.api.Response as ApolloResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

internal class RemoveDrarolioSubscriptionCollector<T>(
    private val subscriptionId: String,
    private val channel: String,
    private val repo: BaseRepo,
    private val function: suspend () -> Response<T>,
    private val collector: FlowCollector<Result<T>>
) {
    suspend fun onTrigger(trigger: ApolloResponse<SubscribeChannelQuery.SubscribeData>) {
        // Log text is built but not written anywhere
        val logTag = "AppSyncLogger $subscriptionId"
        val logMessage = "Subscription trigger [$channel]"
        // A null data() skips the refetch for this trigger.
        trigger.data() ?: return
        val logger = RemoveDrarolioLogger(subscriptionId, channel, collector)
        // Each trigger gets a fresh flow and logger. No channel is captured here, so a refetch
        // never starts a new subscription.
        flow<Result<T>> {
            RemoveDrarolioSubscriptionFetch(function).emitInto(this)
        }.catch {
            RemoveDrarolioSubscriptionError(repo).emitInto(this, it)
        }.flowOn(Dispatchers.IO)
            .collect { result ->
                logger.logResult(result)
            }
    }
}
