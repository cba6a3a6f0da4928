/*
 * Handles a loaded CompetitionSchedule by first setting the SydaZoImpl load state to Loaded and
 * then emitting the EventDetailMapper.toEvent result to the turnus channel.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import app.competition.CompetitionSchedule
import app.mapping.EventDetailMapper
import com.lanrenor.platinumleague.shared.core.LoadState

internal class LoadScheduleSuspendLambda(
    private val impl: SydaZoImpl,
) : suspend (CompetitionSchedule) -> Unit {
    override suspend fun invoke(data: CompetitionSchedule) {
      impl.handleLoadState(LoadState.Loaded)
      impl.getTurnusChannel().emit(EventDetailMapper.toEvent(data))
    }
}
