/*
 * Top-level Parcelable for a team-competition screen: settings for adding teams, a toolbar prefix,
 * and the list of TeamResult entries. writeToParcel writes the flag, the two integers, the prefix,
 * a team count, and then each TeamResult in turn. CREATOR reads the same layout in the same order,
 * nesting down through TeamResult, TeamMember and TeamMemberResult.
 */
package com.lanrenor.platinumleague.shared.feature.detailed_scores.repository.model

import android.os.Parcel
import android.os.Parcelable

data class TeamResults(
    val canAddNewTeam: Boolean,
    val teamCompetitionMinMembers: Int,
    val teamCompetitionAdditionalMembers: Int,
    val toolbarPrefix: String,
    val results: List<TeamResult>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamResults> =
            object : Parcelable.Creator<TeamResults> {

                override fun createFromParcel(source: Parcel): TeamResults {
                    return TeamResults(
                        source.readInt() != 0,
                        source.readInt(),
                        source.readInt(),
                        source.readString()!!,
                        mutableListOf<TeamResult>().apply {
                            // For example, a written count of 2 reads two complete TeamResult
                            // trees one after the other, including all of their members and their
                            // scores.
                            repeat(source.readInt()) {
                                add(TeamResult.CREATOR.createFromParcel(source))
                            }
                        }
                    )
                }

                override fun newArray(size: Int): Array<TeamResults?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // canAddNewTeam is sent as 1 or 0 and is decoded by readInt() != 0 in createFromParcel.
        out.writeInt(if (canAddNewTeam) 1 else 0)
        out.writeInt(teamCompetitionMinMembers)
        out.writeInt(teamCompetitionAdditionalMembers)
        out.writeString(toolbarPrefix)
        out.writeInt(results.size)
        results.forEach {
            it.writeToParcel(out, flags)
        }
    }


}
