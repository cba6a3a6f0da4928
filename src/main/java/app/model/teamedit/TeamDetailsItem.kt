/*
 * Team details list rows: a placeholder object or one wrapped member.
 */
package app.model.teamedit

import com.lanrenor.platinumleague.model.TeamDetailsMember

sealed class TeamDetailsItem {
    object Placeholder: TeamDetailsItem()
    class MemberItem(
        val member : TeamDetailsMember
    ) : TeamDetailsItem()
}
