/*
 * Walks eventsState in order to find the contestant slot with the given id, leaving its event id,
 * apparatus name and slot user id in the three refs.
 */
package com.lanrenor.platinumleague.shared.feature.competition.competition

import kotlin.jvm.internal.Ref

internal inline fun SydaZoImpl.openPerformanceSingleLookup(
    ref0: Ref.ObjectRef<String>,
    ref1: Ref.ObjectRef<String>,
    ref2: Ref.ObjectRef<String>,
    contestantSlotId: String,
) {
    this.eventsState.value.forEach {
        ref0.element = it.eventId
        it.apparatusTracks.forEach { apparatusTrack ->
            ref1.element = apparatusTrack.apparatusName
            apparatusTrack.contestantSlotsGrouped.flatten().forEach { contestantSlot ->
                ref2.element = contestantSlot.userId
                // This return ends the whole search at the first match; with no match, the refs
                // keep the last visited values, or stay untouched if eventsState is empty.
                if (contestantSlot.contestantSlotId == contestantSlotId) return
            }
        }
    }
}
