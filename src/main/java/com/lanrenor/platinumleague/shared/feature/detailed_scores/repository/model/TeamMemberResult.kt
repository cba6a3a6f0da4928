/*
 * Holds one apparatus score of a team member as a Parcelable. It writes four values in a fixed
 * order, and CREATOR reads them in that same order. It is nested inside TeamMember's parcel data.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model

import android.os.Parcel
import android.os.Parcelable

data class TeamMemberResult(
    val apparatusId: Int,
    val apparatusIconUrl: String,
    val finalScoreFormatted: String,
    val isScoreIncludedInTeamScore: Boolean
) : Parcelable {


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamMemberResult> =
            object : Parcelable.Creator<TeamMemberResult> {

                override fun createFromParcel(source: Parcel): TeamMemberResult {
                    // The values are read in the order writeToParcel writes them, and a null for
                    // either string throws at the !!.
                    return TeamMemberResult(
                        source.readInt(),
                        source.readString()!!,
                        source.readString()!!,
                        source.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<TeamMemberResult?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(apparatusId)
        out.writeString(apparatusIconUrl)
        out.writeString(finalScoreFormatted)
        // The flag is written as 1 or 0 and read back as readInt() != 0.
        out.writeInt(if (isScoreIncludedInTeamScore) 1 else 0)
    }

}
