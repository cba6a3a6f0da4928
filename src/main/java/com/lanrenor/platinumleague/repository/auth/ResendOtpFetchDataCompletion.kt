/*
 * Builds a completion message from the runtime class name of the wrapped request lambda once a
 * fetch finishes.
 */
package com.lanrenor.platinumleague.repository.auth

import kotlinx.coroutines.flow.FlowCollector
import result.Result2
import retrofit2.Response

class ResendOtpFetchDataCompletion(private val call: suspend () -> Response<Any?>) {
    suspend fun complete(collector: FlowCollector<Result2<Any?>>, cause: Throwable?) {
        val requestName = call::class.java.name
        StringBuilder().append("FetchData completed: $requestName")
    }
}
