/*
 * Fetches once, and if the success data is a string, subscribes under that name. It then fetches
 * again on each debounced event, sending all results to the same caller collector.
 */
package com.lanrenor.platinumleague.repository.teams

import result.Result2
import com.lanrenor.common.mvvm.BaseRepo
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

internal suspend fun FlowCollector<Result2<*>>.saveTeamFormatFetchData(
    repo: BaseRepo,
    function: suspend () -> Response<Any>
) {
    val holder = Ref.ObjectRef<Any?>()
    flow { fetchFromRemote(function, Any::class.java) }
        .catch { fetchFromRemoteError(repo, it) }
        .flowOn(Dispatchers.IO)
        .collect(SaveTeamFormatCollector(this, holder))
    // Ends here, with no subscription, when no success arrived or its data was null.
    val baseName = holder.element as String? ?: return
    // For example, base "abc" gives "abc 417". The suffix ranges from 0 to 999 because the upper
    // bound is exclusive.
    val uniqueName = "$baseName ${Random.nextInt(0, 1000)}"
    repo
        .subscribeDirect(baseName, uniqueName)
        .debounce(800L)
        .collect(SaveTeamFormatSubscription(baseName, uniqueName, repo, function, this))
}
