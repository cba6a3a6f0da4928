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
     * Only subscription operations are accepted; anything else throws IllegalStateException before
     * any transport runs.
     */
    override fun <D : Operation.Data> execute(request: ApolloRequest<D>, chain: InterceptorChain): Flow<*> {
        check(request.operation is Subscription) { "" }
        // flowOn moves the upstream transport work onto the given dispatcher.
        return subscriptionNetworkTransport.execute(request).flowOn(dispatcher)
    }
}
