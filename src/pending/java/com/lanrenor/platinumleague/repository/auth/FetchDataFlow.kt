package com.lanrenor.platinumleague.repository.auth

import com.lanrenor.common.mvvm.BaseRepo
import result.Result2
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

class FetchDataFlow(
    private val repo: BaseRepo,
    private val request: suspend () -> Response<*>
) {

    /**
     * Loads once. If the last Success carried a channel, the flow stays subscribed and reloads on
     * events until the subscription ends.
     */
    fun asFlow() = flow<Result2<Any>> {
        // Mutable holder that lets ResultStore hand back the channel seen during the first load.
        val channel = Ref.ObjectRef<String?>()

        RemoteResultFlow(request)
            .asFlow()
            .catch { throwable ->
                val result: Result2<Any> = RemoteErrorHandler(repo).handle(throwable)
                emit(result)
            }
            .flowOn(Dispatchers.IO)
            .collect(
                ResultStore(
                    collector = this,
                    channel = channel
                )
            )

        // With no channel, or only errors, the flow completes after the first load.
        val channelName = channel.element ?: return@flow

        // Random suffix from 0 to 999, e.g. "orders 417". Two subscribers can still draw the same
        // number.
        val myChannel = "$channelName ${Random.nextInt(0, 1000)}"

        repo.subscribeDirect(channelName, myChannel)
            .debounce(800)
            .collect(
                TriggerCollector(
                    tag = channelName,
                    channelName = myChannel,
                    repo = repo,
                    request = request,
                    collector = this
                )
            )
    }
}
