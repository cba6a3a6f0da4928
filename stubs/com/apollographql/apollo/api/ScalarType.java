// Stand-in for com.apollographql.apollo.api.ScalarType, the Apollo-2 API bundled with the AWS AppSync
// Android SDK (not served by any registry): a GraphQL custom scalar and the Java class holding it.
package com.apollographql.apollo.api;

public interface ScalarType {
    String typeName();

    Class javaType();
}
