/*
 * Builds one summary per apparatus track through EventStatusMapper, flagging the track whose
 * apparatusTrackId equals code and passing name along; the output keeps the input order and
 * length.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import app.competition.EventResult
import app.mapping.EventStatusMapper

internal class ApparatusTagsMapper : suspend (String, String, List<EventResult.ApparatusTrack>) -> List<Any?> {
    override suspend fun invoke(
        name: String,
        code: String,
        tracks: List<EventResult.ApparatusTrack>,
    ): List<Any?> =
        tracks.map { EventStatusMapper.toEventSummary(it, it.apparatusTrackId == code, name) }
}
