/*
 * Treats two contestant slots as the same item when their contestant slot IDs match.
 */
package com.lanrenor.platinumleague.record_performance.recorder.adapter

import apparatus.ApparatusRecordList

internal val DrarolioDiffCallback = { old:ApparatusRecordList.ApparatusTrack.ContestantSlot,new:ApparatusRecordList.ApparatusTrack.ContestantSlot -> old.contestantSlotId == new.contestantSlotId }
