package com.lanrenor.platinumleague.shared.core

import app.flow.asCFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CFlowTest {
    @Test
    fun dismissingOneWatcherLeavesTheOthersRunning() = runBlocking {
        val source = MutableSharedFlow<Int>()
        val flow = source.asCFlow(Dispatchers.Unconfined)
        val first = mutableListOf<Int>()
        val second = mutableListOf<Int>()
        val firstHandle = flow.watch { first += it }
        flow.watch { second += it }

        source.emit(1)
        firstHandle.close()
        source.emit(2)

        assertEquals(listOf(1), first)
        assertEquals(listOf(1, 2), second)
    }
}
