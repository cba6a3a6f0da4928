/*
 * Records a press of the next step while creating a competition, carrying the disciplines picked
 * so far and the one being moved to.
 */
package com.lanrenor.platinumleague.model.usercom_events

import android.annotation.SuppressLint

import com.user.sdk.events.Event
import com.user.sdk.events.UserComEvent

@Event(name = "button_press_create_competition_next_mobile")
class ButtonPressCreateCompetitionNext(
    val disciplinesSelected: List<String>,
    val nextDiscipline: String,
    val phoneNumber: String
) : UserComEvent {

    /**
     * disciplinesSelected is joined with ", " so the whole list becomes one string value under a
     * single key.
     */
    @SuppressLint("RestrictedApi")
    override fun toFlat(): Map<String, Any> = mapOf(
        "platform" to "Android",
        "disciplinesSelected" to disciplinesSelected.joinToString(),
        "nextDiscipline" to nextDiscipline,
        "msisdn" to phoneNumber
    )

}
