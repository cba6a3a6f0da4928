/*
 * Passed as a function, it logs a failed user update with a fixed message to the crash logger.
 */
package com.lanrenor.platinumleague.repository.auth

import logging.CrashLogger

internal object UserComUpdateFailureLogger : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        CrashLogger.logExceptionWithMessage(
            exception = it,
            message = "User.com user update failed"
        )
    }
}
