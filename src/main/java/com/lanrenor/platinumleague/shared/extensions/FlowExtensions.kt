package com.lanrenor.platinumleague.shared.extensions

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.withIndex

fun <T> createEventSharedFlow(): MutableSharedFlow<T> {
    // With one buffered slot, tryEmit succeeds while a collector is still busy with an earlier
    // event; a second pending event makes tryEmit return false.
    return MutableSharedFlow(extraBufferCapacity = 1)
}

/**
 * Flow that outputs sequence with intervals
 */
fun flowInterval(
    delayMillis: Long,
    initialDelayMillis: Long = 0L
) = flow {
    require(delayMillis > 0) { "delayMillis must be positive" }
    require(initialDelayMillis >= 0) { "initialDelayMillis must not be negative" }
    if (initialDelayMillis > 0) {
        delay(initialDelayMillis)
    }

    // The first emitted value is 1, then 2, 3, and so on.
    val counter = LongArray(1)
    while (true) {
        emit(++counter[0])
        delay(delayMillis)
    }
}.cancellable().conflate()

/**
 * Delays every value after the first one, dropping the values that arrive in the meantime
 */
fun <T> Flow<T>.sampleLatest(delay: Long): Flow<T> =
    conflate().withIndex().onEach {
        // Values arriving during the delay are conflated upstream. For a, b, c sent at once, a
        // passes immediately and c passes after the delay.
        if (it.index > 0) delay(delay)
    }.map { it.value }

/**
 * Shared flow with a replay of one that remembers the last emitted value.
 */
fun <T> createReplaySharedFlow(): MutableSharedFlow<T> {
    // New collectors immediately receive the last emitted event.
    return MutableSharedFlow<T>(
        replay = 1,
        extraBufferCapacity = 1,
    )
}

/**
 * A first value at 0 ms is emitted at once; later values need `debounce` ms of quiet.
 */
fun <T> Flow<T>.debounceLatest(debounce: Long): Flow<T> =
    withIndex().debounce {
        // The first value is not debounced
        if (it.index == 0) 0L else debounce
    }.map { it.value }

/** At most one value per [periodMillis], always the latest one. */
fun <T> Flow<T>.throttleLatest(periodMillis: Long): Flow<T> =
    conflate().transform {
        emit(it)
        delay(periodMillis)
    }
