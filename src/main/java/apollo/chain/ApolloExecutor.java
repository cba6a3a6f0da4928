/*
 * Runs an Apollo operation request with access to the interceptor chain, returning its results as
 * a Flow.
 */
package apollo.chain;

import com.apollographql.apollo3.api.ApolloRequest;

import com.apollographql.apollo3.api.Operation;
import kotlinx.coroutines.flow.Flow;

public interface ApolloExecutor {
    public <D extends Operation.Data> Flow<?> execute(ApolloRequest<D> instance, InterceptorChain chain);
}
