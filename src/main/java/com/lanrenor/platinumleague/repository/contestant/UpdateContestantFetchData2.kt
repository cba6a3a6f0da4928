package com.lanrenor.platinumleague.repository.contestant

import kotlinx.coroutines.flow.FlowCollector

// Completion action of BaseRepo.fetchData as inlined into ContestantRepoImpl.updateContestant.
@Suppress("UNUSED_PARAMETER")
internal suspend fun FlowCollector<Any>.updateContestantFetchData2(
    callback: suspend () -> Any,
    cause: Throwable?
) {
    // message is built but not logged
    val message = "FetchData completed: ${callback.javaClass.name}"
}
