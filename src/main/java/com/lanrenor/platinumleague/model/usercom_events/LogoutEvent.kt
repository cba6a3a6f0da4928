/*
 * Logout counterpart of the login event, using the same user_id key for the phone number and the
 * fixed Android platform value.
 */
package com.lanrenor.platinumleague.model.usercom_events

import android.annotation.SuppressLint

import com.user.sdk.events.Event
import com.user.sdk.events.UserComEvent

@Event(name = "logout_event")
class LogoutEvent(
    val phoneNumber: String
) : UserComEvent {

    @SuppressLint("RestrictedApi")
    override fun toFlat(): Map<String, Any> = mapOf(
        "user_id" to phoneNumber,
        "platform" to "Android",
    )

}
