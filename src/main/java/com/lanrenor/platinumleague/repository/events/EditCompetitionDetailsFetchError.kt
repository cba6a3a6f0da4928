package com.lanrenor.platinumleague.repository.events

import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal class EditCompetitionDetailsFetchError(private val function: suspend () -> Response<*>) {
    /**
     * Emits nothing and rethrows, so a failed fetch reaches downstream as an error.
     */
    internal suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        e: Throwable
    ) {
        val targetName: String = function.javaClass.name
        // Log text is built but never written anywhere
        val logMessage = "FetchData completed: $targetName"
        throw e
    }
}
