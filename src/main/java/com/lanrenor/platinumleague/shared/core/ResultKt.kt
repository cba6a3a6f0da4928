/*
 * Extends Result with mapping. A mapper that throws becomes a logged UNEXPECTED error rather than
 * an exception. mapSuccess applies this to each item of a flow.
 */
@file:JvmName("ResultKt")

package com.lanrenor.platinumleague.shared.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import logging.AppLogger

fun <T, R> Result<T>.map(mapper: (T) -> R): Result<R> {
    return when (this) {
        is Result.Success -> {
            try {
                Result.Success(mapper(data))
            } catch (e: Throwable) {
                AppLogger.error("Data mapping error for $data", e)
                Result.Error(
                    error = "Sorry, looks like we have a bug!",
                    type = Result.Error.Type.UNEXPECTED
                )
            }
        }
        is Result.Error -> this
    }
}


/**
 * The returned flow is cold: every collection collects the upstream again, mapping items one by
 * one in order.
 */
fun <T, R> Flow<Result<T>>.mapSuccess(mapper: (T) -> R): Flow<Result<R>> = object : Flow<Result<R>> {
    override suspend fun collect(collector: FlowCollector<Result<R>>) {
        this@mapSuccess.collect {
            collector.emit(it.map(mapper))
        }
    }
}
