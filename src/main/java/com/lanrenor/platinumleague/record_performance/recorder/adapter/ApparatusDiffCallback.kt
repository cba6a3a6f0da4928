/*
 * Treats two apparatus tracks as the same item when their apparatus IDs match.
 */
package com.lanrenor.platinumleague.record_performance.recorder.adapter

import apparatus.ApparatusRecordList

internal val ApparatusDiffCallback = { old: ApparatusRecordList.ApparatusTrack, new: ApparatusRecordList.ApparatusTrack -> old.apparatusId == new.apparatusId }
