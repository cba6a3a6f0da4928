package com.lanrenor.platinumleague.repository.events

import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal class EditCompetitionDetailsFetchError(private val function: suspend () -> Response<*>) {
    /**
     * Emits nothing and does not rethrow, so a failed fetch leaves downstream with no result.
     */
    internal suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        e: Throwable
    ) {
        val targetName: String = function.javaClass.name
        // Log text is built but never written anywhere
        val logMessage = "FetchData completed: $targetName"
    }
}
