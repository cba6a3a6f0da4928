package com.lanrenor.platinumleague.repository.auth

import oz.c_2
import result.Result2
import retrofit2.Response

class ResendOtpFetchDataCompletion(private val call: suspend () -> Response<Any?>) {
    suspend fun complete(collector: c_2<Result2<Any?>>, cause: Throwable?) {
        // The name comes from the call lambda's runtime class; collector and cause are not read.
        val requestName = call::class.java.name
        StringBuilder().append("FetchData completed: $requestName")
    }
}
