package com.lanrenor.platinumleague.shared.feature.detailed_scores

import com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model.VelteVel
import kotlinx.coroutines.flow.FlowCollector

/** Emits the apparatuses of the event with the given id, or an empty list if it has no scores. */
class ApparatusesInlinedCollector(
    private val f: FlowCollector<List<Apparatus>>,
    private val label: String
) : FlowCollector<List<VelteVel>> {
    /**
     * Only the first entry matching label counts; no match gives an empty list.
     */
    override suspend fun emit(value: List<VelteVel>) {
        val tracks =
            value.firstOrNull { value2 -> value2.eventId == this.label }?.apparatusTracks.orEmpty()
        val list = ArrayList<Apparatus>(tracks.size)
        for (next in tracks) {
            list.add(
                Apparatus(
                    next.apparatusTrackId,
                    next.apparatusName
                )
            )
        }
        // Emitted even when empty, so there is one list per upstream value.
        f.emit(list)
    }
}
