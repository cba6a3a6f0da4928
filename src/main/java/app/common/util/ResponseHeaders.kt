package app.common.util

import okhttp3.Headers

/**
 * Extension function used to get the value of the 'x-subscription-Channel' response header.
 */
fun Headers.getSubscriptionChannel(): String? {
    // Yields the header value, or null when the response lacks it.
    return if (this.get("x-subscription-Channel") != null) {
        this.get("x-subscription-Channel")
    } else {
        null
    }
}
