/*
 * Marks a successful swipe; like the other swipe events, it carries no data beyond the platform
 * entry.
 */
package com.lanrenor.platinumleague.model.usercom_events

import android.annotation.SuppressLint

import com.user.sdk.events.Event
import com.user.sdk.events.UserComEvent

@Event(name = "dns_swipe_success")
class DnsSwipeSuccessEvent : UserComEvent {

    @SuppressLint("RestrictedApi")
    override fun toFlat(): Map<String, Any> = mapOf(
        "platform" to "Android"
    )

}
