/*
 * Logs a competition opened through a share link; toFlat renames the tournament fields to
 * competitionName and competitionId alongside a fixed Android platform entry.
 */
package com.lanrenor.platinumleague.model.usercom_events

import android.annotation.SuppressLint

import com.user.sdk.events.Event
import com.user.sdk.events.UserComEvent

@Event(name = "competititon_visited_through_share_link_event")
class CompetitionVisitedThroughShareLinkEvent(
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
