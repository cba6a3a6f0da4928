/*
 * Reacts to the filtered slot. A missing slot shows a message and requests a refresh. A found slot
 * is published, and its judge roles set the playback permissions.
 */
package com.lanrenor.platinumleague.shared.feature.judging.melmenia

import app.judge4.hasDOrTJudgeRole
import app.judge4.hasDOrTRole
import app.judge4.hasDOrTRoleSet
import app.judge4.hasNoDOrTJudgeRole
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList
import kotlinx.coroutines.delay

internal class SlotPermissionsUpdater(
    private val viewModel: JudgingMelmeNiaViewModelImpl
) {

    suspend operator fun invoke(slot: JudgingPerformanceList.InQueueContestantSlot?) {
        // No matching slot: tell the user, wait a second, then send the event
        if (slot == null) {
            viewModel.showMessage("Unscored performance not found")
            delay(1000L)
            viewModel.refreshFlow.emit(MelmeNiaEvent.RefreshEvent)
            // Returning here leaves the selected slot and the permissions unchanged when no slot
            // matched.
            return
        }
        // The slot is published before the permissions are updated.
        viewModel.selectedSlotFlow.emit(slot)
        val judgeRoles = slot.judgeRoles
        // Copies the current permissions and replaces only these four flags, so every other field
        // keeps its value.
        viewModel.permissionsState.value = viewModel.permissionsState.value.copy(
            canReplay = judgeRoles.hasDOrTJudgeRole(),
            canChangeVideoSpeed = judgeRoles.hasDOrTRole(),
            canScrobbleVideo = judgeRoles.hasDOrTRoleSet(),
            shouldShowDarkOverlayOnPause = judgeRoles.hasNoDOrTJudgeRole()
        )
    }
}
