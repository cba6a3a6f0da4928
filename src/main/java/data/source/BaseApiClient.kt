package data.source

import app.shared.flow.FlowProvider
import io.ktor.client.statement.HttpResponse
import io.ktor.client.HttpClient
import com.lanrenor.platinumleague.shared.network.RefreshFilterFlow
import com.lanrenor.platinumleague.shared.network.listenForSubscriptionPayload
import com.lanrenor.platinumleague.shared.network.listenForSubscriptionPayloadFlatMapLatest
import com.lanrenor.platinumleague.shared.network.withDataPush
import io.ktor.client.call.body
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

abstract class BaseApiClient(
    val client: HttpClient,
    protected val subscriptionClient: ConfigurationDataSource,
    protected val networkStatePublisher: FlowProvider,
) {
    // Comma-separated channels from the response header; null when missing or empty
    private fun extractSubscriptionChannels(response: HttpResponse) =
        response.headers["x-subscription-Channel"]
            ?.split(",")
            ?.filter { it.isNotEmpty() }
            ?.takeUnless { it.isNullOrEmpty() }

    // The services call the members above in these forms.
    @JvmName("clientOf") fun getClient() = client
    protected fun extractChannels(response: HttpResponse) = extractSubscriptionChannels(response)
    @JvmName("channelsOf") protected fun HttpResponse.extractChannels() = extractSubscriptionChannels(this)
    // One local trigger, so a refetch pipeline also loads once without any channel event.
    protected suspend fun FlowCollector<Unit>.localTriggerFlow() = emit(Unit)

    // The first reply alone when it names no channels; otherwise each channel event, the local
    // trigger and each return to connectivity fetch again (800 ms debounce, latest wins).
    protected suspend inline fun <reified T> withRefreshSubscription(
        crossinline request: suspend HttpClient.() -> HttpResponse
    ): Flow<T> {
        val response = client.request()
        val channels = extractChannels(response) ?: return flow { emit(response.body<T>()) }
        return merge(
            *channels.map { subscriptionClient.fetch(it).map { } }.toTypedArray(),
            flow { localTriggerFlow() },
            networkStatePublisher.flow.filter { it }.map { },
        ).debounce(800).transformLatest { emit(client.request().body<T>()) }
            .onEmpty { emit(response.body<T>()) }.flowOn(Dispatchers.IO)
    }

    // One true once listening starts; each payload pushed on the channel goes to onPayload.
    protected fun listenForSubscriptionPayload(channel: String, onPayload: suspend (Any?) -> Unit): Flow<Any?> =
        RefreshFilterFlow(
            subscriptionClient.fetch(channel)
                .flatMapLatest { flow<Any?> { it?.let { r -> listenForSubscriptionPayloadFlatMapLatest(r, onPayload) } } }
                .onStart { emit(true) }
                .listenForSubscriptionPayload()
        )

    // Emits the reply's body, then hands what is pushed on the reply's channels to onPayload.
    internal suspend inline fun <reified T> withDataPush(
        noinline onPayload: suspend (Any?) -> Unit,
        crossinline request: suspend HttpClient.() -> HttpResponse
    ): Flow<T> = flow {
        val response = client.request()
        emit(response.body<T>())
        listenOnChannelsOf(response, onPayload)
    }

    // Out of line: the inlined flow's class lives in the caller's package and can't reach the protected members.
    @PublishedApi internal suspend fun listenOnChannelsOf(response: HttpResponse, onPayload: suspend (Any?) -> Unit) {
        val channels = extractChannels(response) ?: return
        merge(*channels.map { listenForSubscriptionPayload(it, onPayload) }.toTypedArray()).withDataPush().collect { }
    }
}
