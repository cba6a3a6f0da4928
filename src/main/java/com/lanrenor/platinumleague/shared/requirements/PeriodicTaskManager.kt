/*
 * Runs a suspending action once right away and then again after each delay on the Default
 * dispatcher, keeping one job so that a new start or stop cancels the running loop.
 */
package com.lanrenor.platinumleague.shared.requirements

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PeriodicTaskManager {
    private var job: Job? = null

    fun startPeriodicTask(periodMillis: Long, action: suspend () -> Unit) {
        // Cancelling first means that restarting replaces the earlier loop.
        job?.cancel()
        job = CoroutineScope(Dispatchers.Default).launch {
            action()
            while (true) {
                delay(periodMillis)
                action()
            }
        }
    }

    fun stop() {
        job?.cancel()
    }
}
