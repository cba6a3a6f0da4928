/*
 * Pairs team details with their list rows and gives the pair hand-written value equality over both
 * fields.
 */
package app.model.teamedit

import com.lanrenor.platinumleague.model.TeamDetails

class TeamDetailsUI(
    val teamDetails: TeamDetails,
    val teamMembers: List<TeamDetailsItem>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TeamDetailsUI

        if (teamDetails != other.teamDetails) return false
        // List equality calls each row's equals. MemberItem does not override it, so its rows
        // match only by identity.
        if (teamMembers != other.teamMembers) return false

        return true
    }

    override fun hashCode(): Int {
        var result = teamDetails.hashCode()
        result = 31 * result + teamMembers.hashCode()
        return result
    }

    override fun toString(): String {
        return "TeamDetailsUI(teamDetails=$teamDetails, teamMembers=$teamMembers)"
    }

}
