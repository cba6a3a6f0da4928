package com.lanrenor.platinumleague.shared.core

import app.flow.asCFlow
import com.lanrenor.platinumleague.shared.extensions.createReplaySharedFlow
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.AppLogger
import app.flag.ResettableViewModel

open class BaseViewModel : ResettableViewModel() {

    /**
     * SupervisorJob keeps one failing launch from cancelling the other jobs in scope.
     */
    private val job = SupervisorJob()
    protected val scope = CoroutineScope(Dispatchers.Main + job)

    private val results = createReplaySharedFlow<LoadState>()
    /**
     * No replay or buffer, so emit waits for every current subscriber and drops errors when none
     * are collecting.
     */
    private val errors = MutableSharedFlow<ErrorState>()

    val resultFlow: CFlow<LoadState> = results.asSharedFlow().asCFlow()
    val errorFlow: CFlow<ErrorState> = errors.asCFlow()

    init {
        AppLogger.info("Init ${this::class.simpleName}")
    }

    // By default an error ends loading and is published as an ErrorState.
    private val defaultOnError: suspend (Result.Error) -> Unit = {
        results.emit(LoadState.Loaded)
        errors.emit(ErrorStateMapper.map(it))
    }

    suspend fun <T> Flow<Result<T>>.collectResult(
        onError: (suspend (Result.Error) -> Unit)? = defaultOnError,
        onSuccess: suspend (T) -> Unit
    ) {
        collectLatest {
            // collectLatest cancels the previous block on each new value; this skips handling once
            // the collecting coroutine is no longer active.
            if (coroutineContext.isActive) {
                when (it) {
                    is Result.Success -> {
                        onSuccess(it.data)
                    }
                    is Result.Error -> onError?.invoke(it)
                }
            }
        }
    }

    final override fun cleanup() {
        // Cancelling first means every inBackground job is cancelled before onDestroy runs.
        scope.cancel()
        onDestroy()
        AppLogger.info("Deinit ${this::class.simpleName}")
    }

    protected open fun onDestroy() {}

    protected suspend fun emitError(state: ErrorState) {
        errors.emit(state)
    }

    protected suspend fun emitResult(loadState: LoadState) {
        results.emit(loadState)
    }

    /**
     * The returned Job lets a caller cancel this action alone.
     */
    protected fun inBackground(action: suspend () -> Unit): Job {
        return scope.launch {
            action()
        }
    }

    // The view-model implementations call the members above under these names.
    protected fun launch(action: suspend () -> Unit) = inBackground(action)
    protected fun launchInScope(action: suspend () -> Unit) = inBackground(action)
    protected fun launchCoroutine(action: suspend () -> Unit) = inBackground(action)
    protected fun launchSafely(action: suspend () -> Unit) = inBackground(action)
    protected fun launchWork(action: suspend () -> Unit) = inBackground(action)
    protected suspend fun setLoadState(loadState: LoadState) = emitResult(loadState)
    protected suspend fun setLoadingState(loadState: LoadState) = emitResult(loadState)
    protected suspend fun setViewState(loadState: LoadState) = emitResult(loadState)
    protected suspend fun dispatchAction(loadState: LoadState) = emitResult(loadState)
    protected suspend fun updateState(loadState: LoadState) = emitResult(loadState)
    protected suspend fun handleResult(loadState: LoadState) = emitResult(loadState)
    protected suspend fun handleError(state: ErrorState) = emitError(state)
    suspend fun handleErrorState(state: ErrorState) = emitError(state)
    suspend fun <T> Flow<Result<T>>.collectFlow(
        onError: (suspend (Result.Error) -> Unit)? = defaultOnError,
        onSuccess: suspend (T) -> Unit
    ) = collectResult(onError, onSuccess)
    protected suspend fun <T> collectSafely(flow: Flow<Result<T>>, onSuccess: suspend (T) -> Unit) =
        flow.collectResult(onSuccess = onSuccess)
    protected suspend fun <T> handleApiCall(apiCall: Result<T>, onSuccess: suspend (T) -> Unit) =
        handleApiCallWithError(apiCall, defaultOnError, onSuccess)
    protected suspend fun <T> Result<T>.executeApiCall(onSuccess: suspend (T) -> Unit) =
        handleApiCall(this, onSuccess)
    protected suspend fun <T> handleApiCallWithError(
        apiCall: Result<T>,
        onError: suspend (Result.Error) -> Unit,
        onSuccess: suspend (T) -> Unit
    ) = when (apiCall) {
        is Result.Success -> onSuccess(apiCall.data)
        is Result.Error -> onError(apiCall)
    }

}
