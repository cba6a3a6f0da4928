package com.lanrenor.platinumleague.shared.feature.judging.melmenia

import buttonstate.buildHeader
import app.validation.PerformanceValidator
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.JudgingPerformanceList

internal class JudgingMelmeNiaStaticData {
    /**
     * allCriteriaFilled is true only when localAutoSave is set and the slot has a playable video;
     * the header's own localAutoSave is always false.
     */
    operator fun invoke(slot: JudgingPerformanceList.InQueueContestantSlot, performanceDetailResponse: String, localAutoSave: Boolean) =
        buildHeader(
            judgeRoles = slot.judgeRoles,
            performanceResultResponse = performanceDetailResponse,
            allCriteriaFilled = localAutoSave && PerformanceValidator.hasPlayableVideo(slot),
            localAutoSave = false,
            remoteRecordStartEnabled = slot.canUseRemoteRecordStart,
            remoteRecordStopEnabled = slot.canUseRemoteRecordStop
        )
}
