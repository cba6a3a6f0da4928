/*
 * Emits a Unit event on a shared flow each time load is called, and flow exposes that stream as a
 * CFlow on workDispatcher.
 */
package app.flow2

import app.flow.asCFlow
import com.lanrenor.platinumleague.shared.core.CFlow
import com.lanrenor.platinumleague.shared.extensions.createEventSharedFlow
import kotlinx.coroutines.CoroutineDispatcher

class FlowRepository(private val workDispatcher: CoroutineDispatcher) : FlowSource() {
    private val flow = createEventSharedFlow<Unit>()

    override fun flow(): CFlow<Unit> {
        return flow.asCFlow(workDispatcher)
    }

    override suspend fun load() {
        flow.emit(Unit)
    }
}
