package data.source

import app.shared.flow.FlowProvider
import io.ktor.client.statement.HttpResponse
import io.ktor.client.HttpClient

abstract class BaseApiClient(
    private val client: HttpClient,
    private val subscriptionClient: ConfigurationDataSource,
    private val networkStatePublisher: FlowProvider,
) {
    // Comma-separated channels from the response header; null when missing or empty
    private fun extractSubscriptionChannels(response: HttpResponse) =
        response.headers["x-subscription-Channel"]
            ?.split(",")
            ?.takeUnless { it.isNullOrEmpty() }
}
