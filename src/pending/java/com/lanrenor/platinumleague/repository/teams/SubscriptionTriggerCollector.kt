package com.lanrenor.platinumleague.repository.teams

import app.graphql.SubscriptionResponse
import result.Result2
import com.lanrenor.common.mvvm.BaseRepo
import com.lanrenor.platinumleague.model.api.response.TeamCandidateListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response
import timber.log.Timber

internal class SubscriptionTriggerCollector(
    private val label: String,
    private val channel: String,
    private val repo: BaseRepo,
    private val function: suspend () -> Response<TeamCandidateListResponse>,
    private val delegate: FlowCollector<Result2>,
) : FlowCollector<SubscriptionResponse> {
    override suspend fun emit(value: SubscriptionResponse) {
        Timber.tag("AppSyncLogger $label").d("Subscription trigger [$channel]")
        // Events without data are logged but start no refetch.
        if (value.data == null) return

        // Each trigger reruns the whole fetch, so Loading is emitted again every time. Errors are
        // caught here, so one failed refetch does not end the subscription. flowOn moves only the
        // request to IO, and results reach delegate in the caller's context.
        flow<Result2> {
            emitRemoteResult(function)
        }.catch { error ->
            handleFetchError(repo, error)
        }.flowOn(
            Dispatchers.IO
        ).collect(
            SubscriptionResultLogger(
                label = label,
                channel = channel,
                delegate = delegate,
            )
        )
    }
}
