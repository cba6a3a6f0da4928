package judging

/**
 * State of the realtime deduction menu item; at most one of the two balloons is shown.
 */
data class DeductionState(
    val isVisible: Boolean,
    val isOn: Boolean,
    val isEnabled: Boolean,
    val showNewBalloon: Boolean,
    val showDisableBalloon: Boolean,
    val isRealtimeJudgingConfirmed: Boolean,
) {
    val isRealtimeJudgingAvailable get() = isVisible
    val isRealtimeJudgingEnabled get() = isOn
}
