/*
 * Reports a finished competition creation as a flat four-entry map of platform, chosen
 * disciplines, competition name and phone number.
 */
package com.lanrenor.platinumleague.model.usercom_events

import android.annotation.SuppressLint

import com.user.sdk.events.Event
import com.user.sdk.events.UserComEvent

@Event(name = "button_press_create_competition_created_mobile")
class ButtonPressCreateCompetitionCreated(
    val disciplinesSelected: List<String>,
    val competitionName: String,
    val phoneNumber: String
) : UserComEvent {

    /**
     * joinToString uses its default comma-space separator, so ["Football", "Tennis"] becomes
     * "Football, Tennis" and an empty list becomes an empty string.
     */
    @SuppressLint("RestrictedApi")
    override fun toFlat(): Map<String, Any> = mapOf(
        "platform" to "Android",
        "disciplinesSelected" to disciplinesSelected.joinToString(),
        "competitionName" to competitionName,
        "msisdn" to phoneNumber
    )

}
