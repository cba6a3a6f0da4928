/*
 * Recorder stages: pending, recording started, paused, resumed, and finished with resume option.
 */
package com.lanrenor.platinumleague.shared.feature.recorder

internal enum class State {
    PENDING,
    RECORDING_STARTED,
    RECORDING_PAUSED,
    RECORDING_RESUMED,
    FINISHED_WITH_RESUME_OPTION
}
