package judging

/**
 * State of the enter-score button; the holder's visibility applies to both states.
 */
sealed class JudgingState(val showHolder: Boolean) {
    class Active(val canStart: Boolean, val isRecording: Boolean, showHolder: Boolean) : JudgingState(showHolder)
    class Idle(showHolder: Boolean) : JudgingState(showHolder)
}
