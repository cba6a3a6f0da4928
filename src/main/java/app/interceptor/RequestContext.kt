/*
 * Carries one request's start and end times, status code and headers through Apollo's
 * ExecutionContext, where it is retrieved under the companion Key.
 */
package app.interceptor

import com.apollographql.apollo3.api.ExecutionContext
import com.apollographql.apollo3.api.http.HttpHeader

class RequestContext(
    private val startTimeMillis: Long,
    private val endTimeMillis: Long,
    private val statusCode: Int,
    private val headers: List<HttpHeader>,
) : ExecutionContext.Element {
    override val key: ExecutionContext.Key<RequestContext>
        get() = Key

    companion object Key : ExecutionContext.Key<RequestContext>
}
