package com.lanrenor.platinumleague.repository.contestant

import logging.CrashLogger

import com.lanrenor.common.mvvm.BaseRepo
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.Result2

// Body of BaseRepo.fetchData as inlined into ContestantRepoImpl.updateContestant: fetches the data once,
// then fetches it again every time the matching subscription is triggered.
internal suspend fun BaseRepo.updateContestantFetchData1(
    callback: suspend () -> Any,
    collector: FlowCollector<Any>
) {
    var subscriptionKey: String? = null
    flow { emit(callback()) }
        .catch { cause ->
            CrashLogger.logException(cause)
            emit(handleError(cause))
        }
        .flowOn(Dispatchers.IO)
        .collect { result ->
            collector.emit(result)
            // Only a Success carries the channel; the last one seen becomes the key.
            if (result is Result2.Success<*>) subscriptionKey = result.subscriptionChannel
        }

    // If no Success carried a channel, no subscription is made.
    val key = subscriptionKey ?: return
    // The suffix runs 0 to 999, so key "X" gives an id like "X 417".
    val subscriptionId = key + " " + Random.nextInt(0, 1000)
    // Triggers arriving within 800 ms of each other collapse into one refetch.
    subscribe(key, subscriptionId)
        .debounce(800L)
        .collect { response ->
            // tag and message are built but not logged
            val triggerTag = "AppSyncLogger $key"
            val triggerMessage = "Subscription trigger [$subscriptionId]"
            // A trigger whose b() is null causes no refetch.
            if (response.b() == null) return@collect
            flow { emit(callback()) }
                .catch { cause ->
                    CrashLogger.logException(cause)
                    emit(handleError(cause))
                }
                .flowOn(Dispatchers.IO)
                .collect { result ->
                    // tag and message are built but not logged
                    val resultTag = "AppSyncLogger $key"
                    val resultMessage = "Subscription result [$subscriptionId]: ${result.javaClass.name}"
                    collector.emit(result)
                }
        }
}
