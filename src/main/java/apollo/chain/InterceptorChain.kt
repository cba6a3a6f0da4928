package apollo.chain

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.Operation
import kotlinx.coroutines.flow.Flow

/** Hands a request on to the next interceptor of the chain. */
interface InterceptorChain {
    fun <D : Operation.Data> proceed(request: ApolloRequest<D>): Flow<*>
}
