/*
 * Marks a cancelled swipe with a parameterless event whose flat map holds only the fixed Android
 * platform entry.
 */
package com.lanrenor.platinumleague.model.usercom_events

import android.annotation.SuppressLint

import com.user.sdk.events.Event
import com.user.sdk.events.UserComEvent

@Event(name = "dns_swipe_cancelled")
class DnsSwipeCancelledEvent : UserComEvent {

    @SuppressLint("RestrictedApi")
    override fun toFlat(): Map<String, Any> = mapOf(
        "platform" to "Android",
    )

}
