package survey.condition

import java.util.TimerTask

class ScreenCondition(
    val screenName: String,
    var timerTask: TimerTask?
) {

    /**
     * 0 means not started, so a real start time of 0 would read as not started.
     */
    private var startedAt: Long = 0

    /**
     * Calculates the delay left before the survey can be shown on the screen.
     * If the screen has not been started yet, returns the full delay.
     */
    fun remainingDelay(delayMilliseconds: Long, currentTimestamp: Long): Long {
        // For example, with a 5000 ms delay, a start at 1000 and now at 4000, 2000 ms remain. The
        // result goes negative once the delay has passed.
        return if (startedAt != 0L) delayMilliseconds - (currentTimestamp - startedAt) else delayMilliseconds
    }

    fun cancelTask() {
        timerTask?.cancel()
    }

    fun resetStart() {
        startedAt = 0
    }

    fun markStarted(timestamp: Long) {
        // Only the first call records, so the delay counts from the first sighting until
        // resetStart.
        if (startedAt == 0L) startedAt = timestamp
    }

    /**
     * startedAt is left out; two conditions with the same screen and task are equal whatever their
     * start times.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ScreenCondition

        if (screenName != other.screenName) return false
        if (timerTask != other.timerTask) return false

        return true
    }

    override fun hashCode(): Int {
        var result = screenName.hashCode()
        result = 31 * result + (timerTask?.hashCode() ?: 0)
        return result
    }
}
