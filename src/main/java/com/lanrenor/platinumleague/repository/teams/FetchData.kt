package com.lanrenor.platinumleague.repository.teams

import com.lanrenor.common.mvvm.BaseRepo
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.Result2
import retrofit2.Response

/**
 * Performs the initial remote fetch, resolves the subscription channel, then
 * subscribes to the channel and performs a fetch for every subscription event.
 */
suspend fun FlowCollector<Result2<*>>.fetchData(
    repo: BaseRepo,
    function: suspend () -> Response<*>,
) {
    // Filled by the initial fetch with the channel of its last Success.
    val tag = Ref.ObjectRef<String?>()
    flow<Result2<*>> { fetchFromRemote(function) }
        .catch { ex -> onRemoteError(repo, ex) }
        .flowOn(Dispatchers.IO)
        .collect(TeamManageListLabelCollector(this, tag))

    // With no channel there is no subscription, so this returns after the first fetch.
    val label = tag.element ?: return
    // Channel "abc" gives e.g. "abc 417"; the suffix is in 0..999.
    val suffix = "$label ${Random.nextInt(0, 1000)}"
    // Events less than 800 ms apart collapse into one refetch.
    repo.subscribe(label, suffix)
        .debounce(800L)
        .collect(SubscriptionTriggerCollector(label, suffix, repo, function, this))
}
