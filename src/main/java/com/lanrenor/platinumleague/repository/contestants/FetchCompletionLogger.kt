package com.lanrenor.platinumleague.repository.contestants

import kotlinx.coroutines.flow.FlowCollector
import result.Result2

internal suspend fun FlowCollector<Result2<*>>.logFetchCompletion(
    T: Any,
    throwable: Throwable?
) {
    // Takes the runtime class name of T, not a name the caller passes in.
    val taskName = T.`javaClass`.`name`
    // The message is built but not written anywhere.
    "FetchData completed: $taskName"
}
