package com.lanrenor.platinumleague.shared.feature.judging.melmenia

import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList
import presentable.PresentableState
import app.validation.PerformanceValidator
import app.melmenia.MelmeNiaVideoControlsVisibility

/**
 * For a slot with a playable video: shows the video controls if they were not previewed yet and,
 * when the button state allows it, emits a start-recording action for the current slot.
 */
internal class RecordingStartLambda(
    private val viewModel: JudgingMelmeNiaViewModelImpl,
) {
    suspend operator fun invoke(
        slot: JudgingPerformanceList.InQueueContestantSlot,
        buttons: MelmeNiaVideoControlsVisibility,
        buttonState: PresentableState,
    ) {
        val playable = PerformanceValidator.hasPlayableVideo(slot)
        // Controls are shown only while not yet previewed; a slot without a playable video never
        // shows them.
        if (playable && !buttons.isVideoControlsPreviewed) viewModel.showVideoControls()

        // All three flags must hold, so a slot that is not included never starts.
        val isStartStartable =
            buttonState.isIncluded && buttonState.canStart && buttonState.canPlay

        if (playable && isStartStartable) {
            // The action carries currentSlotId, not the id of the slot passed in.
            viewModel._recordingActionFlow.emit(MelmeNiaAction.StartRecordingSlotAction(slotId = viewModel.currentSlotId))
        }
    }
}
