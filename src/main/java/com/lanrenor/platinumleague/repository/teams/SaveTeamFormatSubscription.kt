/*
 * Handles each subscription event by running the remote fetch again and sending its results to the
 * caller's collector. Events with no data are dropped. Otherwise a new flow runs the fetch on the
 * IO dispatcher, turns any exception into a recorded error result, and sends every result through
 * the logging wrapper before it reaches downstream.
 */
package com.lanrenor.platinumleague.repository.teams

import result.Result2
import com.apollographql.apollo.api.Response as SubscriptionResponse
import app.graphql.subscribe.SubscribeChannelQuery
import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

internal class SaveTeamFormatSubscription(
    private val baseName: String,
    private val uniqueName: String,
    private val repo: BaseRepo,
    private val function: suspend () -> Response<Any>,
    private val downstream: FlowCollector<Result2<*>>
) : FlowCollector<SubscriptionResponse<SubscribeChannelQuery.SubscribeData>> {
    override suspend fun emit(value: SubscriptionResponse<SubscribeChannelQuery.SubscribeData>) {
        // The log messages are built but not written anywhere
        "AppSyncLogger $baseName"
        "Subscription trigger [$uniqueName]"
        // A null payload starts no refetch.
        if (value.data() == null) {
            return
        }
        flow { fetchFromRemote(function, Any::class.java) }
            .catch { fetchFromRemoteError(repo, it) }
            .flowOn(Dispatchers.IO)
            .collect(SaveTeamFormatLogger(baseName, uniqueName, downstream))
    }
}
