/*
 * One slot's id with its parsed phase and metadata from the parser.
 */
package app.slotstatus

import com.lanrenor.platinumleague.shared.feature.slotstatus.SlotPhase

data class SlotStatus(
    val slotId: String,
    val status: SlotPhase?,
    val meta: SlotStatusMeta?
)
