/*
 * Picks the transport that sends an Apollo request and runs its response flow on the given
 * dispatcher. It never calls the chain, so it acts as the last executor, the one that turns a
 * request into network results.
 */
package apollo.chain

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.Operation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import com.apollographql.apollo3.api.Subscription
import com.apollographql.apollo3.network.NetworkTransport

class NetworkTransportInterceptor(
    private val networkTransport: NetworkTransport,
    private val subscriptionNetworkTransport: NetworkTransport,
    private val dispatcher: CoroutineDispatcher,
) : ApolloExecutor {
    /**
     * Subscription operations run on the subscription transport; all other operations run on the
     * general network transport.
     */
    override fun <D : Operation.Data> execute(request: ApolloRequest<D>, chain: InterceptorChain): Flow<*> {
        val transport = if (request.operation is Subscription) subscriptionNetworkTransport else networkTransport
        // flowOn moves upstream collection of the transport's flow onto the dispatcher, while the
        // collector keeps its own context.
        return transport.execute(request).flowOn(dispatcher)
    }
}
