package com.lanrenor.platinumleague.shared.feature.judging.melmenia

import kotlinx.coroutines.flow.Flow

/**
 * Creates the array that holds the latest value of each combined source.
 */
internal class CombineArrayFactory(private val sources: Array<Flow<Any?>>) : () -> Array<Any?> {
    /**
     * One entry per source, all null at first, so the size always matches sources.
     */
    override fun invoke(): Array<Any?> = arrayOfNulls(sources.size)
}
