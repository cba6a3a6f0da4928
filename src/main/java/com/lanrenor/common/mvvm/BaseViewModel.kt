package com.lanrenor.common.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.util.SingleEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import result.Result2 as Result

open class BaseViewModel : ViewModel() {

    private val mutableLiveData = MutableLiveData<SingleEvent<Result<*>>>()
    val liveData: LiveData<SingleEvent<Result<*>>> = mutableLiveData

    /**
     * Collection stops at the first result whose isFinished() is true, after posting every result
     * up to it. Returns that result's data, or null if none matched.
     */
    suspend fun <T> getData(
        target: MutableLiveData<SingleEvent<Result<*>>>? = null,
        remoteFetch: () -> Flow<Result<T>>
    ) = remoteFetch()
        .catch { exception ->
            emit(Result.Error(exception.message ?: "Unknown error occurred", exception))
        }
        .onEach { result ->
            // Results go to the given target, or to this model's own live data when none is given
            target?.postValue(SingleEvent(result)) ?: mutableLiveData.postValue(SingleEvent(result))
        }
        .firstOrNull { result -> result.isFinished() }
        ?.data

    /**
     * Each change of triggerRefresh to true starts a fetch and cancels any still running. A
     * non-Loading result resets it to false, so the next true starts a new fetch.
     */
    fun <T> observeData(
        remoteFetch: () -> Flow<Result<T>>,
        triggerRefresh: MutableStateFlow<Boolean> = MutableStateFlow(value = true),
        target: MutableLiveData<SingleEvent<Result<*>>>? = null
    ) = triggerRefresh
        .filter { refresh -> refresh }
        .flatMapLatest { remoteFetch() }
        .catch { exception ->
            emit(Result.Error(exception.message ?: "Unknown error occurred", exception))
        }
        .onEach { result ->
            if (result !is Result.Loading) triggerRefresh.value = false
            target?.postValue(SingleEvent(result)) ?: mutableLiveData.postValue(SingleEvent(result))
        }
        .mapNotNull { result -> result.data }

    /**
     * postValue works off the main thread, but quick successive posts may deliver only the last.
     */
    fun postEvent(event: SingleEvent<Result<*>>) {
        mutableLiveData.postValue(event)
    }
}
