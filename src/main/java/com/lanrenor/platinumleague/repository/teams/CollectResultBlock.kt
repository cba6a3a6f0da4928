/*
 * Forwards each result to a collector and remembers the data of the latest success, so it can be
 * read after collection ends.
 */
package com.lanrenor.platinumleague.repository.teams

import kotlinx.coroutines.flow.FlowCollector
import result.Result2

class CollectResultBlock(private val collector: FlowCollector<Result2<*>>) {
    /**
     * Stays null until a success arrives, and a later success overwrites an earlier one.
     */
    var result: Any? = null

    suspend operator fun invoke(value: Result2<*>) {
        collector.emit(value)
        if (value is Result2.Success<*>) {
            result = value.data
        }
    }
}
