/*
 * Handles a logout failure by logging the throwable, then emitting the repo's error result
 * downstream.
 */
package com.lanrenor.platinumleague.repository.auth

import logging.CrashLogger

import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any>.logOutFetchError(repo: BaseRepo, e: Throwable) {
   CrashLogger.logException(e)
   emit(repo.toErrorResult(e))
}
