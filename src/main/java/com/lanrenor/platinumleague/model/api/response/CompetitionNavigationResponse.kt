/*
 * Gson response model for a tournament's navigation data: the caller's permission flags, a count
 * of unscored performances and the tournament's events. Each property is filled from the JSON key
 * named in its SerializedName annotation.
 */
package com.lanrenor.platinumleague.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * Only audienceCode is nullable at the top level, and every other property is typed non-null.
 */
data class CompetitionNavigationResponse(
    @SerializedName("tournamentId")
    val tournamentId: String,
    @SerializedName("tournamentName")
    val tournamentName: String,
    @SerializedName("audienceCode")
    val audienceCode: String?,
    @SerializedName("canRecord")
    val canRecord: Boolean,
    @SerializedName("canManage")
    val canManage: Boolean,
    @SerializedName("canSeeResults")
    val canSeeResults: Boolean,
    @SerializedName("canJudge")
    val canJudge: Boolean,
    @SerializedName("numberOfUnscoredPerformances")
    val numberOfUnscoredPerformances: Int,
    @SerializedName("events")
    val eventsGrouped: List<List<Event>>,
    @SerializedName("canSeeSchedule")
    val canSeeSchedule: Boolean,
    @SerializedName("areApplicationsOpen")
    val areApplicationsOpen: Boolean
) {
    /**
     * Most keys are renamed here, so eventName maps to name, and subtitle, navigationTitle and
     * discipline may be null.
     */
    data class Event(
        @SerializedName("eventId")
        val eventId: String,
        @SerializedName("eventName")
        val name: String,
        @SerializedName("eventSubtitle")
        val subtitle: String?,
        @SerializedName("eventNavigationTitle")
        val navigationTitle: String?,
        @SerializedName("eventDiscipline")
        val discipline: String?
    )
}
