/*
 * Turns each subscription trigger into a fresh run of the fetch, emitting its results into the
 * outer fetchData collector. A response with null data is ignored; otherwise the fetch runs on the
 * IO dispatcher, and a thrown error becomes the repository's error result instead of ending the
 * subscription.
 */
package com.lanrenor.platinumleague.repository.contestants

import com.apollographql.apollo.api.Response as ApiResponse
import result.Result2 as Result
import app.graphql.subscribe.SubscribeChannelQuery
import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

@PublishedApi
internal class SubscriptionTriggerCollector<T : Any>(
    private val tag: String,
    private val subscriptionId: String,
    private val repo: BaseRepo,
    private val function: suspend () -> Flow<T>,
    private val collector: FlowCollector<Result<T>>,
) : FlowCollector<ApiResponse<*>> {
    override suspend fun emit(value: ApiResponse<*>) {
        // Log messages are built but not emitted.
        "AppSyncLogger $tag"
        "Subscription trigger [$subscriptionId]"
        // Non-null data of another type makes this cast throw.
        val subData = value.data as SubscribeChannelQuery.SubscribeData?
        if (subData == null) return
        // Emit returns only after this refetch finishes, so the next trigger is not handled until
        // then.
        flow<Result<T>> { emitAll(function().map { Result.Success(it) }) }
            .catch { handleFetchError(this, it, repo) }
            .flowOn(Dispatchers.IO)
            .collect(
                ResultLoggingCollector(tag, subscriptionId, collector),
            )
    }
}
