/*
 * Runs a countdown as up to three coroutines on the Default dispatcher, all children of one
 * SupervisorJob and started as soon as the object is built. With an interval, one coroutine
 * subtracts it from remainingMillis and passes the new value to onTick. A second waits the full
 * duration, cancels the tick coroutine and then calls onFinish. A third calls onStart. The
 * companion functions differ only in whether they pass an interval, and cancel stops everything.
 */
package com.lanrenor.platinumleague.shared.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.ceil

class SharedCountDownTimer(
    interval: Long? = null,
    millisInFuture: Long,
    onStart: (suspend () -> Unit)? = null,
    onTick: (suspend (timeLeft: Long) -> Unit)? = null,
    onFinish: (suspend () -> Unit)? = null,
) {

    companion object {
        fun create(
            millisInFuture: Long,
            onStart: (suspend () -> Unit)? = null,
            onTick: (suspend (timeLeft: Long) -> Unit)? = null,
            onFinish: (suspend () -> Unit)? = null,
        ): SharedCountDownTimer {
            return SharedCountDownTimer(
                null,
                millisInFuture,
                onStart,
                onTick,
                onFinish
            )
        }

        fun createRepeating(
            interval: Long,
            millisInFuture: Long,
            onStart: (suspend () -> Unit)? = null,
            onTick: (suspend (timeLeft: Long) -> Unit)? = null,
            onFinish: (suspend () -> Unit)? = null,
        ): SharedCountDownTimer {
            return SharedCountDownTimer(
                interval,
                millisInFuture,
                onStart,
                onTick,
                onFinish
            )
        }
    }

    private val dispatcher: CoroutineDispatcher = Dispatchers.Default

    private val job = SupervisorJob()
    private val scope = CoroutineScope(dispatcher + job)

    private var remainingMillis: Long = millisInFuture
    private var tickJob: Job? = null

    init {
        interval?.let {
            tickJob = scope.launch {
                // Number of ticks needed to cover the whole countdown
                val iterationsToRun = ceil(millisInFuture.toDouble() / interval).toInt()
                repeat(iterationsToRun) {
                    delay(interval)
                    remainingMillis -= interval
                    onTick?.invoke(remainingMillis)
                }
            }
        }

        scope.launch {
            delay(millisInFuture)
            tickJob?.cancel()
            onFinish?.invoke()
        }

        scope.launch {
            onStart?.invoke()
        }
    }

    fun cancel() {
        // Cancelling the shared parent job stops every pending tick, finish and start callback,
        // and the scope cannot launch anything afterwards.
        job.cancel()
    }
}
