/*
 * Tags a create-competition button press with a fixed event name and flattens it into a two-entry
 * map.
 */
package com.lanrenor.platinumleague.model.usercom_events

import android.annotation.SuppressLint

import com.user.sdk.events.Event
import com.user.sdk.events.UserComEvent

@Event(name = "button_press_create_competition_mobile")
class ButtonPressCreateCompetition(
    val phoneNumber: String
) : UserComEvent {

    /**
     * Suppresses Android lint's restricted-API warning on this override; msisdn carries
     * phoneNumber unchanged.
     */
    @SuppressLint("RestrictedApi")
    override fun toFlat(): Map<String, Any> = mapOf(
        "platform" to "Android",
        "msisdn" to phoneNumber
    )

}
