package com.lanrenor.platinumleague.model.api.response

import serialization.FieldKey

/**
 * Keys are the FieldKey strings, not property names: the nested list under "events" lands in
 * eventsGrouped, and audienceCode may be null.
 */
data class CompetitionNavigationResponse(
    @FieldKey("tournamentId")
    val tournamentId: String,
    @FieldKey("tournamentName")
    val tournamentName: String,
    @FieldKey("audienceCode")
    val audienceCode: String?,
    @FieldKey("canRecord")
    val canRecord: Boolean,
    @FieldKey("canManage")
    val canManage: Boolean,
    @FieldKey("canSeeResults")
    val canSeeResults: Boolean,
    @FieldKey("canJudge")
    val canJudge: Boolean,
    @FieldKey("numberOfUnscoredPerformances")
    val numberOfUnscoredPerformances: Int,
    @FieldKey("events")
    val eventsGrouped: List<List<Event>>,
    @FieldKey("canSeeSchedule")
    val canSeeSchedule: Boolean,
    @FieldKey("areApplicationsOpen")
    val areApplicationsOpen: Boolean
) {
    /**
     * The "eventName" key fills name; subtitle, navigationTitle and discipline may be null.
     */
    data class Event(
        @FieldKey("eventId")
        val eventId: String,
        @FieldKey("eventName")
        val name: String,
        @FieldKey("eventSubtitle")
        val subtitle: String?,
        @FieldKey("eventNavigationTitle")
        val navigationTitle: String?,
        @FieldKey("eventDiscipline")
        val discipline: String?
    )
}
