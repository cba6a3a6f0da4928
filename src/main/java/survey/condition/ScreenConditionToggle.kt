/*
 * Decides whether a survey may show based on which screens are open. It subscribes to the screen
 * observable when built, and each state with an invoked screen clears the match and re-checks
 * every screen condition. An open target screen activates the condition at once, or after the
 * remaining delay through a task on the shared Timer. This object's monitor guards both paths, and
 * release() undoes the subscription, start times and pending tasks.
 */
package survey.condition

import java.util.Timer
import java.util.TimerTask
import observable.Observable

class ScreenConditionToggle(
    private val screenConditions: Set<ScreenCondition>,
    private val delaySeconds: Int,
    private val timer: Timer,
    private val screenObservable: Observable<CurrentScreensState>,
    listener: Condition.Listener
) : Condition(listener), Observable.Observer<CurrentScreensState> {

    init {
        screenObservable.subscribe(this)
    }

    @Synchronized
    override fun release() {
        matched = false
        screenObservable.unsubscribe(this)
        screenConditions.forEach {
            it.resetStart()
            it.cancelTask()
        }
    }

    override fun notifyChanged() {
        // Not needed: the screen states arrive through the observable
    }

    @Synchronized
    override fun onStateChanged(arg: CurrentScreensState) {
        // States without an invoked screen change nothing and keep the current match.
        if (arg.invokedScreen == null) return
        matched = false
        screenConditions.forEach { evaluateCondition(arg, it) }
    }

    private fun evaluateCondition(state: CurrentScreensState, condition: ScreenCondition) {
        // Any task from an earlier state is cancelled first, so each condition keeps at most one
        // pending task.
        condition.cancelTask()
        // copying set of screens to avoid concurrent modification in case of screen changes occurred while processing
        val screensSnapshot = HashSet(state.currentScreens)
        if (screensSnapshot.isNotEmpty()) {
            for (screen in screensSnapshot) {
                if (screen == condition.screenName) {
                    if (delaySeconds == 0) {
                        activate()
                        return
                    }
                    val now = System.currentTimeMillis()
                    // Remaining time counts from the first sighting. With delaySeconds 5, first
                    // seen at t=1000 and seen again at t=3000, this gives 5000 - 2000 = 3000 ms.
                    // markStarted runs after this and keeps the first time.
                    val calculatedDelay = condition.remainingDelay(delaySeconds * 1000L, now)
                    condition.markStarted(now)
                    if (calculatedDelay <= 0) {
                        activate()
                        return
                    }
                    condition.timerTask = object : TimerTask() {
                        // The flag is set under the same lock that run() takes, so a run already
                        // blocked on that lock skips activation after cancel.
                        private var cancelled = false

                        override fun cancel(): Boolean {
                            cancelled = true
                            return super.cancel()
                        }

                        override fun run() {
                            synchronized(this@ScreenConditionToggle) {
                                if (!cancelled) activate()
                            }
                        }
                    }
                    timer.schedule(condition.timerTask, calculatedDelay)
                    return
                }
            }
        }
        // The target screen is not open, so the start time is cleared and a later visit waits the
        // full delay again.
        condition.resetStart()
    }

    private fun activate() {
        matched = true
        listener.onChanged()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ScreenConditionToggle

        if (screenConditions != other.screenConditions) return false
        if (delaySeconds != other.delaySeconds) return false
        if (timer != other.timer) return false
        if (screenObservable != other.screenObservable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = screenConditions.hashCode()
        result = 31 * result + delaySeconds
        result = 31 * result + timer.hashCode()
        result = 31 * result + screenObservable.hashCode()
        return result
    }
}
