/*
 * Sends a login event whose flat map puts the phone number under user_id rather than msisdn, plus
 * the platform.
 */
package com.lanrenor.platinumleague.model.usercom_events

import android.annotation.SuppressLint

import com.user.sdk.events.Event
import com.user.sdk.events.UserComEvent

@Event(name = "login_event")
class LoginEvent(
    val phoneNumber: String
) : UserComEvent {

    @SuppressLint("RestrictedApi")
    override fun toFlat(): Map<String, Any> = mapOf(
        "user_id" to phoneNumber,
        "platform" to "Android"
    )

}
