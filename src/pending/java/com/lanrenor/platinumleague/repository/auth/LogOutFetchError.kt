package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits an error result instead of rethrowing, so collection ends normally.
 */
suspend fun FlowCollector<Any>.logOutFetchError(repo: BaseRepo, e: Throwable) {
   p20.a_2.a.c(e)
   emit(repo.toErrorResult(e))
}
