/*
 * Publishes connection-state changes: setActive emits each Boolean into a shared flow from a
 * coroutine on the Default dispatcher, and getFlow hands that flow out as a CFlow for collectors.
 */
package com.lanrenor.platinumleague.shared.util

import app.flow.asCFlow
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.extensions.createEventSharedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.shared.flow.FlowProvider

class NetworkStatePublisherImpl : FlowProvider {
    private val connectionFlow = createEventSharedFlow<Boolean>()

    private val scope = CoroutineScope(Dispatchers.Default)

    override fun getFlow(): CFlow<Boolean> = connectionFlow.asCFlow()

    override fun setActive(active: Boolean) {
        // Launching lets a non-suspending caller push a value even when emit has to suspend.
        scope.launch {
            connectionFlow.emit(active)
        }
    }
}
