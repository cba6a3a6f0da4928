/*
 * fetch opens an Apollo subscription whose Input name is the given channel and returns its
 * responses as a Flow.
 */
package data.source

import app.graphql.Input
import com.apollographql.apollo3.ApolloClient

class SubscriptionClientImpl(
    private val apolloClient: ApolloClient,
) : ConfigurationDataSource {

    override fun fetch(subscriptionChannel: String) =
        apolloClient.subscription(
            Input(
                name = subscriptionChannel,
            ),
        ).toFlow()
}
