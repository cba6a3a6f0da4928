/*
 * Reports a resend failure to the crash logger, then emits the repository's error result built
 * from that throwable.
 */
package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.common.mvvm.BaseRepo
import kotlinx.coroutines.flow.FlowCollector
import logging.CrashLogger
import result.Result2 as Result

internal suspend fun FlowCollector<Result<Any?>>.resendOtpFetchFromRemoteError(
    repo: BaseRepo,
    c: Throwable
) {
    CrashLogger.logException(c)
    emit(repo.toErrorResult(c))
}
