package com.lanrenor.platinumleague.shared.network

import com.lanrenor.platinumleague.shared.core.Result
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import logging.AppLogger

/**
 * Status codes not listed here, such as 400 or 401, map to UNDEFINED.
 */
private fun toErrorType(code: Int) = when (code) {
    HttpStatusCode.Forbidden.value -> Result.Error.Type.FORBIDDEN
    HttpStatusCode.Conflict.value -> Result.Error.Type.CONFLICT
    HttpStatusCode.NotFound.value -> Result.Error.Type.NOT_FOUND
    else -> Result.Error.Type.UNDEFINED
}

suspend fun ClientRequestException.toResultError(): Result.Error {
    val code = response.status.value
    return try {
        AppLogger.log(response.bodyAsText())
        val error: ApiError? = response.call.body<ApiErrorWrapper>().error

        // A body without an error object keeps the status-based type. Only the message falls back.
        Result.Error(
            error = error?.message ?: "Unknown API error occurred.",
            type = toErrorType(code)
        )
    } catch (t: Throwable) {
        AppLogger.error("API response parsing failed.", t)
        Result.Error(
            error = "Unexpected error occurred.\nPlease try later.",
            exception = t,
            type = Result.Error.Type.UNEXPECTED
        )
    }
}
