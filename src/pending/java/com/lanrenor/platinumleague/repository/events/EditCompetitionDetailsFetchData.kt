/*
 * Fetches once on the IO dispatcher and collects into a collector that is given savedRef. If
 * savedRef then holds a label, it subscribes through the repo and hands each event, debounced by
 * 800 ms, to EditCompetitionDetailsTrigger.
 */
package com.lanrenor.platinumleague.repository.events

import com.lanrenor.common.mvvm.BaseRepo
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import retrofit2.Response

internal class EditCompetitionDetailsFetchData(
    private val repo: BaseRepo,
    private val function: suspend () -> Response<*>
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>
    ) {
        val savedRef: Ref.ObjectRef<String?> = Ref.ObjectRef()
        flow(fetchLabel(function))
            .catch(fetchCause(repo))
            .flowOn(Dispatchers.IO)
            .collect(storeLabel(collector, savedRef))

        // Nothing to subscribe to without a stored label
        val finalSavedRef = savedRef.element ?: return
        // A label "abc" and a draw of 42 give "abc 42"; the draw is between 0 and 999.
        val triggerName = finalSavedRef + " " + Random.nextInt(0, 1000)

        repo.subscribe(finalSavedRef, triggerName)
            .debounce(800)
            .collect(EditCompetitionDetailsTrigger(finalSavedRef,triggerName,repo,function,collector))

    }


}
