/*
 * Passes an HTTP request through the interceptors in list order, starting from index; each
 * interceptor gets a chain one step further on.
 */
package app.interceptor

import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain

class RealInterceptorChain(
    private val interceptors: List<HttpInterceptor>,
    private val index: Int,
) : HttpInterceptorChain {
    override suspend fun proceed(request: HttpRequest): HttpResponse {
        // Past the last interceptor this throws IllegalStateException, so the last interceptor
        // must answer without proceeding.
        check(index < interceptors.size)
        // The next interceptor gets a chain that starts after itself
        return interceptors[index].intercept(request, RealInterceptorChain(interceptors, index + 1))
    }
}
