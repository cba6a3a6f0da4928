package com.lanrenor.platinumleague.shared.network

import com.lanrenor.platinumleague.shared.core.Result
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Runs one request and gives its outcome as a Result: a 4xx reply carries the API's error
 * message and type, a 5xx reply is a server error, an I/O failure means no network.
 */
suspend fun <T> safeApiCall(call: suspend () -> T): Result<T> = try {
    Result.Success(call())
} catch (e: CancellationException) {
    throw e
} catch (e: Throwable) {
    e.toResultError()
}

private suspend fun Throwable.toResultError(): Result.Error = when (this) {
    is ClientRequestException -> toResultError()
    is ServerResponseException -> Result.Error(message ?: "Server error", this, Result.Error.Type.SERVER_ERROR)
    is IOException -> Result.Error(message ?: "No network connection", this, Result.Error.Type.NO_NETWORK)
    else -> Result.Error(message ?: "Unexpected error", this, Result.Error.Type.UNEXPECTED)
}

// The repositories call safeApiCall under these names.
suspend fun <T> safeCall(call: suspend () -> T) = safeApiCall(call)
suspend fun <T> safeSuspendCall(call: suspend () -> T) = safeApiCall(call)
suspend fun <T> withRemote(call: suspend () -> T) = safeApiCall(call)
suspend fun <T> apiCall(call: suspend () -> T) = safeApiCall(call)

/** For calls whose reply body is not read. */
suspend fun unitApiCall(call: suspend () -> Any?): Result<Unit> = safeApiCall { call(); Unit }
suspend fun safeEmptyApiCall(call: suspend () -> Any?) = unitApiCall(call)

/** Each value of the (subscription-refreshed) flow as a Success; a failure ends it with an Error. */
fun <T> fetchWithSubscription(call: suspend () -> Flow<T>): Flow<Result<T>> =
    flow { call().collect { emit(it) } }
        .map<T, Result<T>> { Result.Success(it) }
        .catch { if (it is CancellationException) throw it else emit(it.toResultError()) }
