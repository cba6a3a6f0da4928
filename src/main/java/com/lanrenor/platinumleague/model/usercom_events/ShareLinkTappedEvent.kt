/*
 * Logs a tap on a competition share link; toFlat maps tournamentName and tournamentId to
 * competitionName and competitionId, the same keys as the visited-through-link event.
 */
package com.lanrenor.platinumleague.model.usercom_events

import android.annotation.SuppressLint

import com.user.sdk.events.Event
import com.user.sdk.events.UserComEvent

@Event(name = "share_link_tapped_event")
class ShareLinkTappedEvent(
    val tournamentName: String,
    val tournamentId: String
) : UserComEvent {

    @SuppressLint("RestrictedApi")
    override fun toFlat(): Map<String, Any> = mapOf(
        "platform" to "Android",
        "competitionName" to tournamentName,
        "competitionId" to tournamentId
    )

}
