/*
 * Models one tournament event as a tree of immutable values. The event holds its apparatus tracks,
 * and each track holds nested groups of contestant slots plus its judges. Only Scores implements
 * Parcelable, so it is the only type here that can be written to a Parcel.
 */
package com.lanrenor.platinumleague.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Start date and start time are kept as optional raw strings and are never parsed here.
 */
data class EventData (
    val apparatusTracks: List<ApparatusTrack>,
    val eventId: String,
    val tournamentStartDate: String?,
    val tournamentStartTime: String?,
    val numberofContestants: Int,
    val numberOfJudgeSlotsAssigned: Int,
    val tournamentDiscipline: String,
    val tournamentId: Int,
    val tournamentName: String,
    val audienceCode: String,
    val canSeeAllAroundResults: Boolean,
    val showEmptyState: Boolean,
    val canSeeSuperviseOnWebWidget: Boolean,
    val eventTitle: String,
    val eventSubtitle: String?
) {
    /**
     * contestantSlotsGrouped is a list of groups, and each inner list is one group of slots.
     */
    data class ApparatusTrack(
        val apparatusName: String,
        val apparatusTrackId: String,
        val contestantSlotsGrouped: List<List<ContestantSlotsGrouped>>,
        val judges: List<Judge>,
        val isFinalScoreHidden: Boolean
    ) {
        /**
         * Scores, finalScore and rankingPosition may each be null, so readers must handle missing
         * values.
         */
        data class ContestantSlotsGrouped(
            val avatarURI: String?,
            val canViewFinalScore: Boolean,
            val canViewPosterImage: Boolean,
            val canViewVideo: Boolean,
            val contestantId: Int,
            val contestantSlotId: Int,
            val countryName: String?,
            val displayName: String,
            val teamName:String?,
            val finalScore: String?,
            val isScoreEdited: Boolean,
            val scores: List<Scores>?,
            val judgingStatusLabel: String?,
            val isMySlot: Boolean,
            val posterImageURI: String?,
            val rankingPosition: Int?,
            val userId: Int?,
            val videoURI: String?,
            val videoUploadedAt: Date?,
            val additionalDisplayName: String
        )

        /**
         * userId may be null, but judgeSlotId is always present.
         */
        data class Judge(
            val judgeRole: String,
            val judgeType: String,
            val userId: Int?,
            val judgeSlotId: Int
        )

        /**
         * Parcelize generates the Parcel code, and null strings survive the round trip.
         */
        @Parcelize
        data class Scores(
            val difficulty: String?,
            val execution: String?,
            val penalty: String?,
            val finalScore: String?
        ) : Parcelable
    }
}
