/*
 * Wraps one Apollo request of any operation type as Params.
 */
package app.key

import com.apollographql.apollo3.api.ApolloRequest

class ApolloRequestHolderPrimary(
    val request : ApolloRequest<*>
) : Params
