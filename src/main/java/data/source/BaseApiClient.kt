package data.source

import app.shared.flow.FlowProvider
import io.ktor.client.statement.HttpResponse
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.FlowCollector

abstract class BaseApiClient(
    val client: HttpClient,
    protected val subscriptionClient: ConfigurationDataSource,
    protected val networkStatePublisher: FlowProvider,
) {
    // Comma-separated channels from the response header; null when missing or empty
    private fun extractSubscriptionChannels(response: HttpResponse) =
        response.headers["x-subscription-Channel"]
            ?.split(",")
            ?.takeUnless { it.isNullOrEmpty() }

    // The services call the members above in these forms.
    @JvmName("clientOf") fun getClient() = client
    protected fun extractChannels(response: HttpResponse) = extractSubscriptionChannels(response)
    @JvmName("channelsOf") protected fun HttpResponse.extractChannels() = extractSubscriptionChannels(this)
    // One local trigger, so a refetch pipeline also loads once without any channel event.
    protected suspend fun FlowCollector<Unit>.localTriggerFlow() = emit(Unit)
}
