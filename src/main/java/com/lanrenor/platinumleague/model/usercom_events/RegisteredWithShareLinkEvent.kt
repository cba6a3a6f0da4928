/*
 * Records a registration made through a share link, placing the given phone number under the
 * sentFromUserId key next to the platform.
 */
package com.lanrenor.platinumleague.model.usercom_events

import android.annotation.SuppressLint

import com.user.sdk.events.Event
import com.user.sdk.events.UserComEvent

@Event(name = "registered_with_share_link_event")
class RegisteredWithShareLinkEvent(
    val phoneNumber: String
) : UserComEvent {

    @SuppressLint("RestrictedApi")
    override fun toFlat(): Map<String, Any> = mapOf(
        "platform" to "Android",
        "sentFromUserId" to phoneNumber
    )
}
