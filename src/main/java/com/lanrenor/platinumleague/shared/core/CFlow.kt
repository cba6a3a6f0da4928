/*
 * Wraps a Flow so that callers who cannot collect coroutines can observe it through a callback.
 * Collecting a CFlow passes straight through to the wrapped flow. watch runs the callback on the
 * given dispatcher and returns a Dismissible that stops it.
 */
package com.lanrenor.platinumleague.shared.core

import app.flow.Dismissible
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CFlow<T>(mainDispatcher: CoroutineDispatcher, private val origin: Flow<T>) : Flow<T> {

    private val dispatcher = mainDispatcher

    /**
     * Does not switch to the stored dispatcher; items arrive in the caller's context.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        origin.collect(collector)
    }

    // Collects on the main dispatcher until the returned handle is dismissed.
    fun watch(block: (T) -> Unit): Dismissible {
        // Each watch call gets its own scope, so dismissing one handle leaves other watchers
        // running.
        val scope = CoroutineScope(dispatcher + SupervisorJob())
        onEach { block(it) }.launchIn(scope)
        return Dismissible { scope.cancel() }
    }
}
