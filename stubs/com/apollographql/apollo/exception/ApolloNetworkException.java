// Stand-in for com.apollographql.apollo.exception.ApolloNetworkException (Apollo-2 API of the AWS
// AppSync Android SDK, not served by any registry): the transport to the server failed.
package com.apollographql.apollo.exception;

public final class ApolloNetworkException extends ApolloException {
    public ApolloNetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
