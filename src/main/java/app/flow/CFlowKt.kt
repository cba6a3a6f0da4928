package app.flow

import com.lanrenor.platinumleague.shared.core.CFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/**
 * Uses Dispatchers.Main as the dispatcher when the caller passes none.
 */
fun <T> Flow<T>.asCFlow(mainDispatcher: CoroutineDispatcher = Dispatchers.Main): CFlow<T> =
    CFlow(mainDispatcher, this)
