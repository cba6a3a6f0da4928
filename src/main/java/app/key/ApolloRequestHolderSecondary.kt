/*
 * A second Params wrapper around an Apollo request of any operation type.
 */
package app.key

import com.apollographql.apollo3.api.ApolloRequest

class ApolloRequestHolderSecondary(
    val request : ApolloRequest<*>
) : Params
