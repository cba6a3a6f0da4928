/*
 * Carries a tournament's navigation state: permission flags, an optional audience code, a count of
 * unscored performances and events split into groups.
 */
package com.lanrenor.platinumleague.model

data class CompetitionNavigation(
    val tournamentId: String,
    val tournamentName: String,
    val audienceCode: String?,
    val canRecord: Boolean,
    val canManage: Boolean,
    val canSeeResults: Boolean,
    val canJudge: Boolean,
    val numberOfUnscoredPerformances: Int,
    val eventsGrouped: List<List<Event>>,
    val canSeeSchedule: Boolean,
    val areApplicationsOpen: Boolean
) {

    data class Event(
        val id: String,
        val name: String,
        val subtitle: String,
        val navigationTitle: String,
        val discipline: String?
    )

    fun getEvent(id: String): Event? {
        /**
         * Groups are flattened in order, so the first event with a matching id wins; returns null
         * when none matches.
         */
        return eventsGrouped.flatten().firstOrNull { it.id == id }
    }
}
