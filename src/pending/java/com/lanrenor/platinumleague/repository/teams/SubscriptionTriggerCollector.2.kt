/*
 * Reacts to each subscription event by re-running the remote fetch on IO and forwarding its
 * results, with any failure turned into an error result, to the outer collector through
 * ResultLoggingCollector.
 */
package com.lanrenor.platinumleague.repository.teams

import com.lanrenor.common.mvvm.BaseRepo
import app.graphql.subscribe.SubscribeChannelQuery
import j4.c_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.Result2
import retrofit2.Response

internal class SubscriptionTriggerCollector(
    private val tag: String,
    private val label: String,
    private val repo: BaseRepo,
    private val function: suspend () -> Response<*>,
    private val collector: FlowCollector<Result2<*>>,
) : FlowCollector<c_2<*>> {
    /**
     * Each emit suspends until its refetch finishes, so the next event is not handled until then.
     */
    override suspend fun emit(value: c_2<*>) {
        "AppSyncLogger $tag"
        val data = (value.b() as SubscribeChannelQuery.Data?)
        "Subscription trigger [$label]"
        // An event with a null payload emits nothing and triggers no fetch.
        if (data == null) return

        // Each subscription event re-runs the remote fetch
        flow { TriggerFetchBlock(function).collectInto(this) }
            .catch { RemoteErrorHandler(repo).handle(this, it) }
            .flowOn(Dispatchers.IO)
            .collect(ResultLoggingCollector(tag, label, collector))
    }
}
