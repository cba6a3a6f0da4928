package com.lanrenor.platinumleague.repository.teams

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A reactive stream wrapper that applies a data transformation mapping configuration.
 *
 * @property upstream The source stream providing original data values.
 */
class SaveTeamFormatMapFlow(private val upstream: Flow<Any?>) : Flow<Any?> {

    /**
     * Suspends execution and subscribes to the upstream source flow, pushing each
     * incoming element through the defined mapping logic.
     *
     * @param collector Target observer where mapped values are dispatched.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect call wraps its own collector and runs the upstream collection again, so
        // each subscriber gets separately mapped values.
        upstream.collect(SaveTeamFormatMapCollector(collector))
    }
}
