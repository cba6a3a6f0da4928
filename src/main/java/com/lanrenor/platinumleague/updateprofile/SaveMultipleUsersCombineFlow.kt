@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanrenor.platinumleague.updateprofile

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal
import result.Result2

// Flow that combines the results of all save requests into a single result
internal class SaveMultipleUsersCombineFlow(private val flows: Array<Flow<Result2<String>>>) : Flow<Result2<String>> {
    override suspend fun collect(collector: FlowCollector<Result2<String>>) {
        // Relies on the library's internal combine, which is reachable only through the suppressed
        // visibility errors at the top of this file.
        collector.combineInternal(flows, SaveMultipleUsersArrayInit(flows)) { results ->
            combineSaveResults(this, results)
        }
    }
}
