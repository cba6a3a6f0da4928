/*
 * Carries one contestant's row of a team's detailed scores as a Parcelable. writeToParcel writes
 * the scalar fields, then the number of results, then each TeamMemberResult through its own
 * writeToParcel. CREATOR reads that same sequence back in the same order, so adding or reordering
 * a field means changing both sides together.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model

import android.os.Parcel
import android.os.Parcelable

data class TeamMember(
    val contestantId: String,
    val userId: String?,
    val avatarUrl: String?,
    val displayName: String,
    val additionalDisplayName: String,
    val countryName: String,
    val isMe: Boolean,
    val results: List<TeamMemberResult>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamMember> = object : Parcelable.Creator<TeamMember> {

            override fun createFromParcel(parcel: Parcel): TeamMember {
                // The !! on contestantId, displayName, additionalDisplayName and countryName
                // throws if the parcel holds null at those positions, while userId and avatarUrl
                // may come back as null.
                return TeamMember(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    mutableListOf<TeamMemberResult>().apply {
                        // The count written just before the results sets how many records are
                        // read, so a count of 3 reads three TeamMemberResult entries and 0 gives
                        // an empty list.
                        repeat(parcel.readInt()) {
                            add(TeamMemberResult.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<TeamMember?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(contestantId)
        out.writeString(userId)
        out.writeString(avatarUrl)
        out.writeString(displayName)
        out.writeString(additionalDisplayName)
        out.writeString(countryName)
        out.writeInt(if (isMe) 1 else 0)
        out.writeInt(results.size)
        results.forEach {
            it.writeToParcel(out, flags)
        }
    }

}
