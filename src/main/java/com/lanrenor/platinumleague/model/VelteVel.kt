/*
 * Holds one event's results: per-apparatus tracks with contestant slots, plus all-around results
 * with per-apparatus scores. ContestantSlot, AllAroundItem and its nested ApparatusScore implement
 * Parcelable by hand; VelteVel and ApparatusTrack do not. Each writeToParcel writes fields in a
 * fixed order, and the matching Parcel constructor must read them back in exactly that order, or
 * later fields are read from the wrong bytes. Nullable ints and the nullable scores list are
 * preceded by a 0/1 presence int. A companion CREATOR rebuilds each instance by calling that
 * constructor.
 */
package com.lanrenor.platinumleague.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class VelteVel(
    val eventId: String,
    val eventStartDate: String?,
    val apparatusTracks: List<ApparatusTrack>,
    val allAroundResults: List<AllAroundItem>,
    val noGymnastsAdded: Boolean,
    val canSeeTeamResults: Boolean,
    val canUpdateAllAroundRankings: Boolean,
    val numberOfJudgeSlotsAssigned: Int
) {

    /**
     * One apparatus's contestant slots and its visibility and ranking-update flags; this type is
     * not parcelable.
     */
    data class ApparatusTrack(
        val apparatusTrackId: String,
        val apparatusName: String,
        val contestantSlots: List<ContestantSlot>,
        val isFinalScoreHidden: Boolean,
        val canUpdateContestantSlotRankings: Boolean
    )

    /**
     * The field order here is also the parcel order shared by writeToParcel and the Parcel
     * constructor.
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
        val apparatusName: String,
        val scores: List<EventData.ApparatusTrack.Scores>?,
        val countryName: String?,
        val teamName: String?,
        val additionalDisplayName: String
    ) : Parcelable {
        /**
         * Reads in writeToParcel's order. Each nullable Int consumes a flag first, so
         * rankingPosition 3 reads 1 then 3, while null reads only 0. The !! on displayName,
         * apparatusName and additionalDisplayName throws NullPointerException if the parcel holds
         * null there.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else mutableListOf<EventData.ApparatusTrack.Scores>().apply {
                // The item count was written just before the items, so it is read first.
                repeat(parcel.readInt()) {
                    // Each Scores item is rebuilt through the creator that parcelableCreator
                    // resolves for that type.
                    add(parcelableCreator<EventData.ApparatusTrack.Scores>().createFromParcel(parcel))
                }
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!
        )

        /**
         * Any change to the write order must be mirrored in the Parcel constructor. The flags are
         * passed on to each nested Scores item.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A null ranking writes only the 0 flag; a value such as 5 writes 1 then 5, so the
            // reader knows whether a second int follows.
            if (rankingPosition == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(rankingPosition)
            }
            if (fixedRankingPosition == null) {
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
            parcel.writeString(apparatusName)
            // A null list writes 0, while an empty list writes 1 then a count of 0, so null and
            // empty stay distinct after the round trip.
            if (scores == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(scores.size)
                for (item in scores)
                    item.writeToParcel(parcel, flags)
            }
            parcel.writeString(countryName)
            parcel.writeString(teamName)
            parcel.writeString(additionalDisplayName)
        }

        /**
         * Returns 0, meaning the parcel carries no special objects such as file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR exposes the static field that the Parcelable framework
         * looks up to rebuild slots.
         */
        companion object CREATOR : Parcelable.Creator<ContestantSlot> {
            override fun createFromParcel(parcel: Parcel): ContestantSlot {
                return ContestantSlot(parcel)
            }

            /**
             * The framework fills the null-initialised array itself.
             */
            override fun newArray(size: Int): Array<ContestantSlot?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Unlike ContestantSlot's scores, apparatusScores cannot be null, so it is parcelled without a
     * presence flag.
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
         * Mirrors writeToParcel. The first four strings use !!, so a null in any of them throws;
         * additionalDisplayName may be null.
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
            mutableListOf<ApparatusScore>().apply {
                // The count precedes the items, so the count is read first;
                // ApparatusScore.createFromParcel resolves to that class's CREATOR companion.
                repeat(parcel.readInt()) {
                    add(ApparatusScore.createFromParcel(parcel))
                }
            }
        )

        /**
         * Any change to the write order must be mirrored in the Parcel constructor above.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(contestantId)
            parcel.writeString(eventId)
            parcel.writeString(completeFinalScore)
            parcel.writeString(displayName)
            parcel.writeString(additionalDisplayName)
            if (rankingPosition == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(rankingPosition)
            }
            if (fixedRankingPosition == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(fixedRankingPosition)
            }
            parcel.writeInt(if (isMe) 1 else 0)
            // An empty list writes only a count of 0 and is read back as an empty list.
            parcel.writeInt(apparatusScores.size)
            for (item in apparatusScores)
                item.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * One apparatus's formatted score and icon within an all-around row; the score and icon
         * may be null.
         */
        data class ApparatusScore(
            val apparatusId: String,
            val apparatusTrackId: String,
            val apparatusName: String,
            val finalScoreFormatted: String?,
            val iconUri: String?
        ) : Parcelable {
            /**
             * Reads the five strings in write order; the first three are required and throw if
             * null.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )

            /**
             * Writes the five strings in the order the Parcel constructor reads them.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(apparatusId)
                parcel.writeString(apparatusTrackId)
                parcel.writeString(apparatusName)
                parcel.writeString(finalScoreFormatted)
                parcel.writeString(iconUri)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<ApparatusScore> {
                override fun createFromParcel(parcel: Parcel): ApparatusScore {
                    return ApparatusScore(parcel)
                }

                override fun newArray(size: Int): Array<ApparatusScore?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Rebuilds all-around items, including their nested apparatus scores.
         */
        companion object CREATOR : Parcelable.Creator<AllAroundItem> {
            override fun createFromParcel(parcel: Parcel): AllAroundItem {
                return AllAroundItem(parcel)
            }

            override fun newArray(size: Int): Array<AllAroundItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
