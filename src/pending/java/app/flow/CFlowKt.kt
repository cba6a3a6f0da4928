package app.flow

import com.lanrenor.platinumleague.shared.core.CFlow
import kotlinx.coroutines.CoroutineDispatcher
import lz.i0_2
import oz.b_2

/**
 * Uses i0_2.c() as the dispatcher when the caller passes none.
 */
fun b_2.asCFlow(mainDispatcher: CoroutineDispatcher = i0_2.c()): CFlow =
    CFlow(mainDispatcher, this)
