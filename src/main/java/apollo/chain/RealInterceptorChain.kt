/*
 * Walks a list of executors in order: each proceed call runs the executor at the current index and
 * hands it a new chain one step further.
 */
package apollo.chain

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.Operation
import kotlinx.coroutines.flow.Flow

class RealInterceptorChain(
    private val interceptors: List<ApolloExecutor>,
    private val index: Int,
) : InterceptorChain {
    override fun <D : Operation.Data> proceed(request: ApolloRequest<D>): Flow<*> {
        // Fails with IllegalStateException when an executor proceeds past the end, e.g. index 3
        // with 3 executors.
        check(index < interceptors.size)
        val interceptor = interceptors[index]
        val next = RealInterceptorChain(interceptors, index + 1)
        return interceptor.execute(request, next)
    }
}
