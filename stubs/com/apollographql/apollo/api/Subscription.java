// Stand-in for com.apollographql.apollo.api.Subscription (Apollo-2 API of the AWS AppSync Android SDK,
// not served by any registry): a GraphQL subscription operation.
package com.apollographql.apollo.api;

public interface Subscription extends Operation {
}
