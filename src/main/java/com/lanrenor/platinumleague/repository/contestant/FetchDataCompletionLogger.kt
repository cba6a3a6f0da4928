package com.lanrenor.platinumleague.repository.contestant

import kotlinx.coroutines.flow.FlowCollector
import result.Result2

/**
 * Holds a completion callback; its runtime class name goes into the completion message.
 */
class FetchDataCompletionLogger(private val callback: (Throwable?) -> Unit) {

    suspend fun FlowCollector<Result2<Any>>.invoke(cause: Throwable) {
        // The completion message is built but not written anywhere.
        val message = "FetchData completed: ${callback.javaClass.name}"
    }
}
