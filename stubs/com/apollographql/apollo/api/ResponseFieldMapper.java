// Stand-in for com.apollographql.apollo.api.ResponseFieldMapper (Apollo-2 API of the AWS AppSync
// Android SDK, not served by any registry): builds an operation's data from a response reader.
package com.apollographql.apollo.api;

public interface ResponseFieldMapper<T> {
    T map(ResponseReader reader);
}
