/*
 * Handles a password-login failure by logging the throwable and emitting the repo's error result
 * into the nullable login flow.
 */
package com.lanrenor.platinumleague.repository.auth

import logging.CrashLogger

import com.lanrenor.common.mvvm.BaseRepo
import com.lanrenor.platinumleague.model.auth.response.VerifyLoginResponse
import kotlinx.coroutines.flow.FlowCollector
import result.Result2

suspend fun FlowCollector<Result2<VerifyLoginResponse?>>.loginWithPassFetchError(repo: BaseRepo, e: Throwable) {
   CrashLogger.logException(e)
   emit(repo.toErrorResult(e))
}
