package com.lanrenor.platinumleague.shared.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

// Passes on only the values that are true.
internal class RefreshFilterFlow(
    private val source: Flow<Any?>
) : Flow<Any?> by source.filter({ it as Boolean })
