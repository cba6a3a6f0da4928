// Stand-in for com.apollographql.apollo.api.OperationName (Apollo-2 API of the AWS AppSync Android SDK,
// not served by any registry): names an operation; the app reads no member of it.
package com.apollographql.apollo.api;

public interface OperationName {
}
