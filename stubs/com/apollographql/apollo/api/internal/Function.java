// Stand-in for com.apollographql.apollo.api.internal.Function (Apollo-2 API of the AWS AppSync Android
// SDK, not served by any registry): a function from one value to another.
package com.apollographql.apollo.api.internal;

public interface Function<T, R> {
  R apply(T t);
}
