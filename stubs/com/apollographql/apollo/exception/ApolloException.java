// Stand-in for com.apollographql.apollo.exception.ApolloException, the Apollo-2 API bundled with the
// AWS AppSync Android SDK (not served by any registry): a failed GraphQL operation.
package com.apollographql.apollo.exception;

public class ApolloException extends Exception {
    public ApolloException(String message, Throwable cause) {
        super(message, cause);
    }
}
