/*
 * Provides a WorkManager log tag and two SettableFuture extensions that complete a worker's result
 * future, one with failure and one with retry.
 */
package app.work.constraints

import androidx.work.Logger
import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture

val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

internal fun SettableFuture<ListenableWorker.Result>.isBatteryNotLowMet() = isBatteryNotLow()
internal fun SettableFuture<ListenableWorker.Result>.isStorageNotLowMet() = isStorageNotLow()

/**
 * set reports false if the future was already completed, so only the first completion counts.
 */
private fun SettableFuture<ListenableWorker.Result>.isBatteryNotLow() =
    set(ListenableWorker.Result.failure())
private fun SettableFuture<ListenableWorker.Result>.isStorageNotLow() =
    set(ListenableWorker.Result.retry())
