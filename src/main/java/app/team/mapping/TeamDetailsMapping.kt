/*
 * Wraps team details with a list of display items, one per member in the same order.
 */
package app.team.mapping

import app.model.teamedit.TeamDetailsItem
import app.model.teamedit.TeamDetailsUI
import com.lanrenor.platinumleague.model.TeamDetails
import com.lanrenor.platinumleague.model.TeamDetailsMember

private fun toMemberItems(list: List<TeamDetailsMember>): List<TeamDetailsItem> {
    return list.map {
        // A placeholder member becomes the shared Placeholder item and its data is dropped; any
        // other member is wrapped as a MemberItem.
        if (it.isPlaceholder) {
            TeamDetailsItem.Placeholder
        } else {
            TeamDetailsItem.MemberItem(it)
        }
    }
}

fun TeamDetails.toTeamDetailsItem() = TeamDetailsUI(
    teamDetails = this,
    teamMembers = toMemberItems(members)
)
