package data.source

import graphql.Input
import z4.b_2

class SubscriptionClientImpl(
    private val apolloClient: b_2,
) : ConfigurationDataSource {

    /**
     * Wraps the channel in an Input and forwards it to apolloClient.
     */
    override fun fetch(subscriptionChannel: String) =
        apolloClient.t(
            Input(
                channel = subscriptionChannel,
            ),
        ).h()
}
