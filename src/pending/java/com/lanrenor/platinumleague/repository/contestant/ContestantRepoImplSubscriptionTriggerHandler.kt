package com.lanrenor.platinumleague.repository.contestant

import com.apollographql.apollo.api.Response as ApolloResponse
import com.lanrenor.common.mvvm.BaseRepo
import com.lanrenor.platinumleague.model.api.response.AddContestantResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.FlowCollector
import result.Result2
import retrofit2.Response

// Handles subscription trigger callbacks by fetching the data again.
internal class SubscriptionTriggerHandler(
    private val label: String,
    private val collector: String,
    private val repo: BaseRepo,
    private val function: suspend () -> Response<AddContestantResponse>,
    private val downstream: FlowCollector<Result2<Any?>>
) {
    suspend fun handle(trigger: ApolloResponse<*>) {
        // The log messages are built but not written anywhere.
        "AppSyncLogger $label"
        "Subscription trigger [$collector]"
        // Triggers without data are ignored and cause no refetch.
        if (trigger.data() == null) return
        // Each accepted trigger reruns the whole fetch, so downstream sees Loading again before
        // the fresh result; fetch failures become error results instead of ending the
        // subscription.
        flow<Result2<Any?>> { FetchAddContestantRemote(function).run(this) }
            .catch { error -> handleAddContestantError(repo, error) }
            .flowOn(Dispatchers.IO)
            .collect(AppSyncLoggingCollector(label, collector, downstream))
    }
}
