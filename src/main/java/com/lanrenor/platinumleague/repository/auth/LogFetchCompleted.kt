package com.lanrenor.platinumleague.repository.auth

/**
 * Label is fetchData's runtime JVM class name, not its result.
 */
internal fun logFetchCompleted(fetchData: Any) {
    val label = fetchData.javaClass.name
    // Log message is built only; nothing writes it out.
    "FetchData completed: $label"
}
