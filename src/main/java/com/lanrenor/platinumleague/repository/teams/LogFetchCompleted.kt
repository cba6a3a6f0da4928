/*
 * Builds a text noting a completed fetch, naming the fetch function's class.
 */
package com.lanrenor.platinumleague.repository.teams

import retrofit2.Response

internal fun logFetchCompleted(function: suspend () -> Response<*>) {
    StringBuilder().append("FetchData completed: ").append(function::class.java.name)
}
