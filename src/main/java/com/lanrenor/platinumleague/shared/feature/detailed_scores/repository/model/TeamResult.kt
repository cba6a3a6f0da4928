/*
 * Represents one team's ranking line, with its members, as a Parcelable. writeToParcel writes the
 * team strings, then the member count, then each TeamMember, which in turn writes its own results,
 * and finally the two flags. CREATOR reads the same nested sequence, so the flags can be read only
 * after every member has been consumed.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model

import android.os.Parcel
import android.os.Parcelable

data class TeamResult(
    val teamId: String,
    val rankingPosition: String?,
    val teamName: String,
    val completeFinalScore: String?,
    val teamMembers: List<TeamMember>,
    val isMyTeam: Boolean,
    val showMemberCountWarning: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamResult> = object : Parcelable.Creator<TeamResult> {

            override fun createFromParcel(parcel: Parcel): TeamResult {
                return TeamResult(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    mutableListOf<TeamMember>().apply {
                        // The member count decides how many TeamMember records are read, and each
                        // one also reads its own results before the next member starts.
                        repeat(parcel.readInt()) {
                            add(TeamMember.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<TeamResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(teamId)
        out.writeString(rankingPosition)
        out.writeString(teamName)
        out.writeString(completeFinalScore)
        out.writeInt(teamMembers.size)
        teamMembers.forEach {
            it.writeToParcel(out, flags)
        }
        // These two flags come after the variable-length member list, so a miscount of members on
        // either side would shift them and the fields that follow.
        out.writeInt(if (isMyTeam) 1 else 0)
        out.writeInt(if (showMemberCountWarning) 1 else 0)

    }


}
