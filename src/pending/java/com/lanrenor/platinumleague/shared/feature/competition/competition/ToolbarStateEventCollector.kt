/*
 * Reduces each navigation snapshot to the event that matches a fixed eventId and emits that event
 * downstream.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import app.competition.CompetitionNavigation
import competition.findEventById
import kotlinx.coroutines.flow.FlowCollector

internal class ToolbarStateEventCollector(
    @JvmField
    val `$this_unsafeFlow`: FlowCollector<CompetitionNavigation.Event>,
    @JvmField
    val `$eventId`: String
) : FlowCollector<CompetitionNavigation> {
    override suspend fun emit(value: CompetitionNavigation) {
        // When findEventById returns null, the snapshot is dropped and nothing is emitted, so
        // downstream waits until the event appears.
        value.findEventById(`$eventId`)?.let {
            `$this_unsafeFlow`.emit(it)
        }
    }
}
