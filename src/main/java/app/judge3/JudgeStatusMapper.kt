/*
 * Turns a database snapshot of judge slots into JudgeStatus values, one for each child, keeping
 * snapshot order. The filtered variant keeps only children whose key appears in the given id list.
 */
package app.judge3

import com.lanrenor.platinumleague.shared.feature.judgestatus.JudgeSlotPhase
import dev.gitlive.firebase.database.DataSnapshot

object JudgeStatusMapper {

    fun toJudgeStatuses(root: DataSnapshot): List<JudgeStatus> = root.mapSlots()

    fun filterJudgeStatuses(root: DataSnapshot, slotIds: List<String>): List<JudgeStatus> = root.filterAndMapSlots(slotIds)

    private fun DataSnapshot.mapSlots(): List<JudgeStatus> = this.children
        .map { it.toJudgeStatus() }

    private fun DataSnapshot.filterAndMapSlots(slotIds: List<String>): List<JudgeStatus> = this.children
        .filter { slot -> slotIds.contains(slot.key) }
        .map { it.toJudgeStatus() }

    /**
     * A null key becomes an empty judgeSlotId. Only a "status" string equal to "judging" in any
     * letter case gives Judging. A missing, non-string or different value gives NotJudging.
     */
    private fun DataSnapshot.toJudgeStatus(): JudgeStatus = JudgeStatus(
        judgeSlotId = this.key.orEmpty(),
        judgeSlotPhase = this.extractSlotPhase()
    )

    // Reads the "status" child and compares its value case-insensitively
    private fun DataSnapshot?.extractSlotPhase(): JudgeSlotPhase = when (
        (this?.children
            ?.firstOrNull { property ->
                property.key == "status"
            }
            ?.value as? String)?.uppercase()
    ) {
        "JUDGING" -> JudgeSlotPhase.Judging
        else -> JudgeSlotPhase.NotJudging
    }
}
