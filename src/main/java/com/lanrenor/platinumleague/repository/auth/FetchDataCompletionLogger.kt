package com.lanrenor.platinumleague.repository.auth

/** Builds the completion log text with the class name of [function]. */
class FetchDataCompletionLogger(private val function: suspend () -> Any?) {
    /**
     * The name is that of the function object's class.
     */
    fun run() {
        "FetchData completed: ${function::class.java.name}"
    }
}
