/*
 * Builds a URL from this base string by appending form-encoded key=value pairs joined with '&'.
 */
package app.url

import app.network.QueryParam
import java.net.URL
import java.net.URLEncoder

fun String.buildUrl(queries: List<QueryParam>): URL {
    val sb = StringBuilder(this)
    // With no queries, the base string is used unchanged, with no '?'.
    if (queries.isNotEmpty()) {
        sb.append('?')
    }
    for ((index, query) in queries.withIndex()) {
        sb.append(URLEncoder.encode(query.key))
        sb.append('=')
        sb.append(URLEncoder.encode(query.value))
        if (index != queries.lastIndex) {
            sb.append('&')
        }
    }
    return URL(sb.toString())
}
