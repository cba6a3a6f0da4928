package com.lanrenor.platinumleague.repository.teams

import com.apollographql.apollo.api.Response as SubscriptionResponse
import result.Result2
import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response
import timber.log.Timber

/**
 * Collects the events of the subscription channel (what BaseRepo.subscribe emits) and refetches
 * on each one; results go to the same collector as the initial fetch.
 */
internal class SubscriptionTriggerCollector(
    private val tag: String,
    private val label: String,
    private val repo: BaseRepo,
    private val function: suspend () -> Response<*>,
    private val collector: FlowCollector<Result2<*>>,
) : FlowCollector<SubscriptionResponse<*>> {
    override suspend fun emit(value: SubscriptionResponse<*>) {
        Timber.tag("AppSyncLogger $tag").d("Subscription trigger [$label]")
        // Events without data are logged but start no refetch.
        value.data() ?: return

        // Each trigger reruns the whole fetch, so Loading is emitted again every time. Errors are
        // caught here, so one failed refetch does not end the subscription. flowOn moves only the
        // request to IO; because collect suspends, the next debounced event waits until this
        // fetch finishes.
        flow<Result2<*>> { fetchFromRemote(function) }
            .catch { ex -> onRemoteError(repo, ex) }
            .flowOn(Dispatchers.IO)
            .collect(SubscriptionLogCollector(tag, label, collector))
    }
}
