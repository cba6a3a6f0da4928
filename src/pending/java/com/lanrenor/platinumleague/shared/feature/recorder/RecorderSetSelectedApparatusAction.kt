/*
 * Selects an apparatus track in the recorder. run first writes the track, its first contestant and
 * the chosen discipline into the model flow, then updates the controls flow. Only after that does
 * it ask the view model to report the recording change and refresh the start button.
 */
package com.lanrenor.platinumleague.shared.feature.recorder

import apparatus.ApparatusRecordList

class RecorderSetSelectedApparatusAction(
    private val apparatus: ApparatusRecordList.ApparatusTrack,
    private val viewModel: RecorderViewModelImpl,
) {
    suspend fun run() {
        // With no contestant slots this is null, so no drarolio is selected and hasTwoAttempts
        // falls back to false.
        val firstContestant = apparatus.contestantSlots.firstOrNull()
        // If a tappedDiscipline is set, it becomes the selected discipline and is then cleared;
        // otherwise the existing selection stays.
        viewModel.recorderModelFlow.emit(viewModel.recorderModelFlow.value.copy(
            selectedSlot = apparatus,
            selectedDrarolio = firstContestant?.let { IndexedValue(0, it) },
            selectedDiscipline = viewModel.recorderModelFlow.value.tappedDiscipline
                ?: viewModel.recorderModelFlow.value.selectedDiscipline,
            tappedDiscipline = null,
        ))
        val hasTwoAttempts = firstContestant?.apparatusOptions?.hasTwoAttempts ?: false
        // Stops the timer; text visibility depends on the apparatus id and whether two attempts
        // are allowed.
        viewModel.controlsFlow.emit(
            viewModel.controlsFlow.value.copy(
                isTimerRunning = false,
                isTimerTextVisible = viewModel.resolveTimerTextVisibility(
                    apparatusId = apparatus.apparatusId,
                    hasTwoAttempts = hasTwoAttempts,
                ),
            )
        )
        viewModel.notifyRecordingChanged()
        viewModel.refreshStartButton()
    }
}
