/*
 * Holds the detailed-scores data for one event: apparatus tracks made of contestant slots, plus an
 * all-around list whose entries carry per-apparatus scores. ContestantSlot, Score, AllAroundItem
 * and ApparatusScore implement Parcelable by hand. Each writeToParcel must write fields in exactly
 * the order its read path reads them. A nullable Int is written as a 1/0 presence flag followed by
 * the value. Lists are written as a count followed by each element's own writeToParcel output,
 * with no class-name header, so readers call the nested constructor or CREATOR directly.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Not Parcelable itself; only the nested slot and all-around types can be written to a Parcel.
 */
data class VelteVel(
    val eventId: String,
    val eventStartDate: String?,
    val apparatusTracks: List<ApparatusTrack>,
    val allAroundResults: List<AllAroundItem>,
    val noGymnastsAdded: Boolean,
    val canSeeTeamResults: Boolean,
    val canUpdateAllAroundRankings: Boolean,
    val numberOfJudgeSlotsAssigned: Int,
) {
    /**
     * Not Parcelable either, so a track travels as a whole only in memory; its slots can be
     * parceled one by one.
     */
    data class ApparatusTrack(
        val apparatusTrackId: String,
        val apparatusName: String,
        val contestantSlots: List<ContestantSlot>,
        val isFinalScoreHidden: Boolean,
        val canUpdateContestantSlotRankings: Boolean,
    )

    /**
     * Parcel layout: two flagged ranking Ints, three Ints, strings and Booleans as 0/1 Ints, a
     * flagged Score list, then three trailing strings.
     */
    data class ContestantSlot(
        val rankingPosition: Int?,
        val fixedRankingPosition: Int?,
        val isMySlot: Boolean,
        val contestantSlotId: Int,
        val contestantId: Int,
        val displayName: String,
        val isScoreEdited: Boolean,
        val canViewFinalScore: Boolean,
        val finalScore: String?,
        val finalScoreBreakdown: String?,
        val apparatusName: String,
        val scores: List<Score>?,
        val countryName: String?,
        val teamName: String?,
        val additionalDisplayName: String,
    ) : Parcelable {
        /**
         * All five fields are nullable, so a Score always round-trips, including one where every
         * field is null.
         */
        data class Score(
            val time: String?,
            val difficulty: String?,
            val execution: String?,
            val penalty: String?,
            val finalScore: String?
        ) : Parcelable {
            /**
             * Reads the five strings in the same order writeToParcel writes them; a written null
             * comes back as null.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )


            companion object {
                // @JvmField exposes CREATOR as a plain static field, which is how the Android
                // framework finds a Parcelable's creator.
                @JvmField
                val CREATOR = object : Parcelable.Creator<Score> {
                    override fun createFromParcel(parcel: Parcel) = Score(parcel)

                    // Returns an array of the requested size filled with nulls; the framework
                    // fills it when reading typed arrays.
                    override fun newArray(size: Int) = arrayOfNulls<Score?>(size)
                }
            }

            /**
             * No flags or counts here: five strings back to back, which ContestantSlot relies on
             * when it reads Scores inline.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.run {
                    writeString(time)
                    writeString(difficulty)
                    writeString(execution)
                    writeString(penalty)
                    writeString(finalScore)
                }
            }

            override fun describeContents(): Int = 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ContestantSlot> {
                override fun createFromParcel(parcel: Parcel): ContestantSlot {
                    // Kotlin evaluates arguments left to right, so each read consumes the next
                    // value in write order; for example, rankingPosition 3 was written as 1 then
                    // 3, so the flag read sees 1 and the second read returns 3, while null was
                    // written as a lone 0.
                    return ContestantSlot(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else
                            ArrayList<Score>().apply {
                                // (0 until n).count() equals n for n >= 0, so a stored count of 2
                                // reads exactly two Score records; a negative count yields an
                                // empty range and reads none.
                                repeat((0 until parcel.readInt()).count()) {
                                    // Calls Score.CREATOR directly because writeToParcel wrote
                                    // each Score's strings with no type header.
                                    add(ContestantSlot.Score.CREATOR.createFromParcel(parcel))
                                }
                            },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<ContestantSlot?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Write order here must mirror createFromParcel field by field; inserting or reordering a
         * field on one side only shifts every later read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The local copy gives a stable Int that writeInt accepts after the null check.
            val rankingPosition = rankingPosition
            if (rankingPosition == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(rankingPosition)
            }

            val fixedRankingPosition = fixedRankingPosition
            if(fixedRankingPosition == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(fixedRankingPosition)
            }

            parcel.writeInt(if (isMySlot) 1 else 0)
            parcel.writeInt(contestantSlotId)
            parcel.writeInt(contestantId)
            parcel.writeString(displayName)
            parcel.writeInt(if (isScoreEdited) 1 else 0)
            parcel.writeInt(if (canViewFinalScore) 1 else 0)
            parcel.writeString(finalScore)
            parcel.writeString(finalScoreBreakdown)
            parcel.writeString(apparatusName)
            // Null is written as a single 0; otherwise 1, the size, then five strings per Score,
            // so two scores produce 1, 2 and ten strings.
            if (scores == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(scores.size)
                scores.forEach { it.writeToParcel(parcel, flags) }

            }
            parcel.writeString(countryName)
            parcel.writeString(teamName)
            parcel.writeString(additionalDisplayName)
        }
    }

    /**
     * apparatusScores is non-null, so unlike ContestantSlot.scores it is written with a count only
     * and no presence flag.
     */
    data class AllAroundItem(
        val contestantId: String,
        val eventId: String,
        val completeFinalScore: String,
        val displayName: String,
        val additionalDisplayName: String?,
        val rankingPosition: Int?,
        val fixedRankingPosition: Int?,
        val isMe: Boolean,
        val apparatusScores: List<ApparatusScore>
    ) : Parcelable {

        /**
         * The first three fields are non-null and read back with !!, so a parcel holding null in
         * those positions throws.
         */
        data class ApparatusScore(
            val apparatusId: String,
            val apparatusTrackId: String,
            val apparatusName: String,
            val finalScoreFormatted: String?,
            val iconUri: String?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.run {
                    writeString(apparatusId)
                    writeString(apparatusTrackId)
                    writeString(apparatusName)
                    writeString(finalScoreFormatted)
                    writeString(iconUri)
                }
            }

            override fun describeContents(): Int = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ApparatusScore> {
                    override fun createFromParcel(parcel: Parcel) = ApparatusScore(parcel)
                    override fun newArray(size: Int) = arrayOfNulls<ApparatusScore?>(size)
                }
            }
        }

        /**
         * Reads four required strings, the optional additionalDisplayName, two flagged ranking
         * Ints, isMe as 0/1, then the counted score list.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt() != 0,
            ArrayList<ApparatusScore>().apply {
                // A stored count of 0 gives an empty list, never null.
                repeat(parcel.readInt()) { add(ApparatusScore(parcel)) }
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeString(contestantId)
                writeString(eventId)
                writeString(completeFinalScore)
                writeString(displayName)
                writeString(additionalDisplayName)
                // Inside run these are the item's own stable vals, so the null check smart-casts
                // them for writeInt.
                if (rankingPosition != null) {
                    writeInt(1)
                    writeInt(rankingPosition)
                } else {
                    writeInt(0)
                }

                if (fixedRankingPosition != null) {
                    writeInt(1)
                    writeInt(fixedRankingPosition)
                } else {
                    writeInt(0)
                }
                // isMe is stored as 1 or 0 and read back as readInt() != 0.
                writeInt(if (isMe) 1 else 0)

                // The count precedes the elements so the constructor knows how many ApparatusScore
                // records to read.
                writeInt(apparatusScores.size)
                apparatusScores.forEach { it.writeToParcel(parcel, flags) }
            }
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<AllAroundItem> {
                override fun createFromParcel(parcel: Parcel) = AllAroundItem(parcel)
                override fun newArray(size: Int) = arrayOfNulls<AllAroundItem?>(size)
            }
        }
    }
}
