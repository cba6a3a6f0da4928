/*
 * Runs the start-login fetch on Dispatchers.IO and forwards Loading, then either the fetch result
 * or a converted error, to the collector. A success's data becomes the start-login id; without
 * one, run returns. Otherwise it subscribes through the repo with that id and a random channel
 * name, debounces the updates and logs each one.
 */
package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.common.mvvm.BaseRepo
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.CrashLogger
import result.Result2

private class StartLoginFetchData(
    private val repo: BaseRepo,
    private val function: suspend () -> Result2<String>,
) {
    suspend fun run(collector: FlowCollector<Result2<String>>) {
        // This is a var captured by the collect lambda, so later reads need !!; it stays null
        // unless a Success arrives.
        var startLoginId: String? = null

        flow {
            emit(Result2.Loading)
            emit(function())
        }.catch { error ->
            CrashLogger.log(error)
            // catch turns an exception from function() into a logged error value, so run does not
            // throw it.
            emit(repo.toErrorResult(error))
        }
            .flowOn(Dispatchers.IO)
            .collect {
                collector.emit(it)
                if (it is Result2.Success) {
                    startLoginId = it.data
                }
            }

        // Loading and error results leave the id null and end run here, before any subscription.
        startLoginId ?: return

        // This is the id, a space and a random number from 0 to 999, so id "abc" might give "abc
        // 417".
        val channelName = "$startLoginId ${Random.nextInt(0, 1000)}"
        // debounce(800) drops any update followed by another within 800 ms, and collect suspends
        // until the subscription flow ends.
        repo.subscribe(startLoginId!!, channelName)
            .debounce(800)
            .collect {
                StartLoginResultLogger(startLoginId!!, channelName).log(it)
            }
    }
}
