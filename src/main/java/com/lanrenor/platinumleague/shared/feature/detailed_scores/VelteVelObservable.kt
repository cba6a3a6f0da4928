/*
 * Builds one UI item per navigation event, in navigation order, from the matching score data or
 * from an empty placeholder, and marks favorites by event id.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores

import app.competition.CompetitionNavigation.Event
import app.veltevel.toEventHeaderData
import app.veltevel.toUiData
import app.veltevel.VelteVelUIData
import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel

class VelteVelObservable {
    suspend operator fun invoke(
        apiData: List<VelteVel>,
        navEvents: List<Event>,
        favoritedEvents: List<String>
    ): List<VelteVelUIData> {
        // Passed to every item, so one event (or none) gives false for each item, and two or more
        // give true.
        val hasMultipleSelection = navEvents.size > 1
        return navEvents.mapIndexed { index, event ->
            val isFavorite = favoritedEvents.contains(event.id)
            // Only the first score entry with a matching eventId is used; later duplicates are
            // ignored.
            apiData.firstOrNull { data -> data.eventId == event.id }?.let {
                it.toUiData(
                    index,
                    hasMultipleSelection,
                    event.navigationTitle,
                    event.discipline ?: "",
                    isFavorite
                )
            } ?: VelteVelUIData( // events without scores start out empty
                event.id,
                event.toEventHeaderData(index, hasMultipleSelection),
                emptyList(),
                emptyList(),
                false,
                false,
                false,
                0,
                isFavorite
            )
        }
    }
}
