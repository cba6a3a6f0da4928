/*
 * Holds a fetch function and, in log, forms a completion message from that function's class name.
 */
package com.lanrenor.platinumleague.repository.teams

import retrofit2.Response

internal class FetchCompletionLogger(private val function: suspend () -> Response<*>) {
    fun log() {
        "FetchData completed: ${function.javaClass.name}"
    }
}
