/*
 * Reads the six combined values by fixed position, derives the start and stop permissions from the
 * flags and the selected slot, and emits one presentable state per call.
 */
package com.lanrenor.platinumleague.shared.feature.judging.melmenia

import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList
import kotlinx.coroutines.flow.FlowCollector
import presentable.PresentableState
import app.validation.PerformanceValidator
import app.melmenia.MelmeNiaVideoPlaybackState

/**
 * Turns the latest values of the combined sources into a [PresentableState].
 */
internal class CombineTransform {
    suspend operator fun invoke(collector: FlowCollector<PresentableState>, array: Array<Any?>) {
        // Indices follow the order of the combined sources, so a reordered source array would make
        // these casts fail.
        val judging = array[0] as JudgingPerformanceList
        val slot = array[1] as JudgingPerformanceList.InQueueContestantSlot
        val isReserverSelected = array[2] as Boolean
        val canStart = array[3] as Boolean
        val canStop = array[4] as Boolean
        val video = array[5] as MelmeNiaVideoPlaybackState

        val isSlotSelected = PerformanceValidator.isSelected(slot, judging.selectedSlot)
        // Start requires isReserverSelected to be false and stop requires it to be true, so both
        // are never true together: canStart=canStop=true with the slot selected and
        // isReserverSelected=false gives start true, stop false.
        val canStartFinal = canStart && isSlotSelected && !isReserverSelected
        val canStopFinal = canStop && isSlotSelected && isReserverSelected

        collector.emit(
            PresentableState(
                isIncluded = isSlotSelected,
                isRecording = isReserverSelected,
                showRecordingStart = !video.wasVideoStarted,
                canStart = canStartFinal,
                canStop = canStopFinal,
            ),
        )
    }
}
