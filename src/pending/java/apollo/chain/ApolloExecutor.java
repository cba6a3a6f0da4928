package apollo.chain;

import com.apollographql.apollo3.api.ApolloRequest;

import network.ApiCall;

/**
 * Runs one Apollo request through the given interceptor chain, yielding an ApiCall.
 */
public interface ApolloExecutor {
    public ApiCall execute(ApolloRequest instance, InterceptorChain chain);
}
