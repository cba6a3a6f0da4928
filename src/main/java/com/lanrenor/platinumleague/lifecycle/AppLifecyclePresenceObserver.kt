package com.lanrenor.platinumleague.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.presence.PresenceRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AppLifecyclePresenceObserver(
    private val userPresenceRepository: PresenceRepository,
    workDispatcher: CoroutineDispatcher
) : LifecycleEventObserver {

    // Dedicated scope for presence reporting, backed by its own job
    private val job = SupervisorJob()
    /**
     * SupervisorJob keeps one failed report from cancelling the scope and blocking later reports.
     * The job is never cancelled here.
     */
    private val scope = CoroutineScope(workDispatcher + job)

    private var lastReport: Job? = null

    private fun reportOnlineStatus(isOnline: Boolean) {
        // Each report is a separate coroutine that waits for the previous one, so reports
        // finish in order.
        val previous = lastReport
        lastReport = scope.launch {
            previous?.join()
            userPresenceRepository.setOnlineStatus(isOnline)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> reportOnlineStatus(true)
            // ON_DESTROY also reports offline; the scope outlives the owner, so that report still
            // runs.
            Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_DESTROY -> {
                reportOnlineStatus(false)
            }
            else -> { /* Do nothing */ }
        }
    }
}
