/*
 * Same shape as the create-competition press event, but under the back-button event name; toFlat
 * yields the platform plus the phone number under msisdn.
 */
package com.lanrenor.platinumleague.model.usercom_events

import android.annotation.SuppressLint

import com.user.sdk.events.Event
import com.user.sdk.events.UserComEvent

@Event(name = "button_press_create_competition_back_mobile")
class ButtonPressCreateCompetitionBack(
    val phoneNumber: String
) : UserComEvent {

    @SuppressLint("RestrictedApi")
    override fun toFlat(): Map<String, Any> = mapOf(
        "platform" to "Android",
        "msisdn" to phoneNumber
    )

}
