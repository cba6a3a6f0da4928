/*
 * Reacts to subscription responses whose data, cast to SubscribeChannelQuery.SubscribeData, is not
 * null. Each such response starts a new fetch on the IO dispatcher, with errors handled through
 * the repo, and the results go to emitTriggerResult along with the request name, trigger name and
 * outer collector. Responses with null data are ignored.
 */
package com.lanrenor.platinumleague.repository.events

import com.lanrenor.common.mvvm.BaseRepo
import app.graphql.subscribe.SubscribeChannelQuery
import com.apollographql.apollo.api.Response as ApolloResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import retrofit2.Response

internal class EditCompetitionDetailsTrigger(
    private val requestName: String,
    private val triggerName: String,
    private val repo: BaseRepo,
    private val function: suspend () -> Response<*>,
    private val collector: FlowCollector<Any?>
) : FlowCollector<ApolloResponse<*>> {
    override suspend fun emit(value: ApolloResponse<*>) {
        collectTrigger(value)
    }

    private suspend fun collectTrigger(result: ApolloResponse<*>) {
        // Log texts are built but never written anywhere
        val logTag = "AppSyncLogger $requestName"
        val logMessage = "Subscription trigger [$triggerName]"

        // Non-null data of any other type makes this cast throw ClassCastException.
        val subscriptionData = result.data() as SubscribeChannelQuery.SubscribeData?

        if (subscriptionData != null) {
            // Each trigger fetches the data again and passes the results on
            flow(fetchTriggerLabel(function))
                .catch(fetchTriggerCause(repo))
                .flowOn(Dispatchers.IO)
                .collect(emitTriggerResult(requestName, triggerName, collector))
        }
    }
}
