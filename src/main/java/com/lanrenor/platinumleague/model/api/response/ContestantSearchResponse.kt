package com.lanrenor.platinumleague.model.api.response

import zp.c_2

/**
 * Every field may be null. A null results list is distinct from an empty one, so callers must
 * handle both.
 */
data class ContestantSearchResponse(
    @c_2("tournamentId")
    val tournamentId: String?,
    @c_2("tournamentName")
    val tournamentName: String?,
    @c_2("results")
    val results: List<Contestants>?
) {
    /**
     * Only isMySlot and canViewFinalScore are non-null; every other field may be null. finalScore
     * is held as a String, so any parsing or formatting is left to the caller.
     */
    data class Contestants(
        @c_2("rankingPosition")
        val rankingPosition: Int?,
        @c_2("isMySlot")
        val isMySlot: Boolean,
        @c_2("contestantSlotId")
        val contestantSlotId: String?,
        @c_2("contestantId")
        val contestantId: String?,
        @c_2("countryName")
        val countryName: String?,
        @c_2("avatarURI")
        val avatarURI: String?,
        @c_2("userId")
        val userId: String?,
        @c_2("displayName")
        val displayName: String?,
        @c_2("additionalDisplayName")
        val additionalDisplayName: String?,
        @c_2("teamName")
        val teamName: String?,
        @c_2("canViewFinalScore")
        val canViewFinalScore: Boolean,
        @c_2("finalScore")
        val finalScore: String?,
        @c_2("apparatusTrackName")
        val apparatusTrackName: String?,
        @c_2("categoryName")
        val categoryName: String?,
        @c_2("programName")
        val programName: String?,
        @c_2("discipline")
        val discipline: String?,
        @c_2("apparatusTrackId")
        val apparatusTrackId: String?,
        @c_2("eventId")
        val eventId: String?,
        @c_2("scores")
        val scores: List<Scores>?
    )

    /**
     * All four values are nullable Strings, and no arithmetic relation between them is enforced
     * here.
     */
    data class Scores(
        @c_2("difficulty")
        val difficulty: String?,
        @c_2("execution")
        val execution: String?,
        @c_2("penalty")
        val penalty: String?,
        @c_2("finalScore")
        val finalScore: String?
    )
}
