package com.lanrenor.platinumleague.repository.teams

import kotlin.jvm.functions.Function1

internal fun logFetchDone(function: Function1<*, *>) {
    // This is the runtime class name of the function object.
    val name = function.javaClass.name
    // The log message is built but not written anywhere
    "FetchData completed: $name"
}
