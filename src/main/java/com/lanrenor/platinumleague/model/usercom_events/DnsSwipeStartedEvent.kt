/*
 * Marks the start of a swipe; with no constructor arguments, toFlat always returns just the
 * platform entry.
 */
package com.lanrenor.platinumleague.model.usercom_events

import android.annotation.SuppressLint

import com.user.sdk.events.Event
import com.user.sdk.events.UserComEvent

@Event(name = "dns_swipe_started")
class DnsSwipeStartedEvent : UserComEvent {

    @SuppressLint("RestrictedApi")
    override fun toFlat(): Map<String, Any> = mapOf(
        "platform" to "Android",
    )

}
