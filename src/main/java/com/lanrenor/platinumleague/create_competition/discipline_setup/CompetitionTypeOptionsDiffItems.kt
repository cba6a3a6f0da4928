/*
 * Tells the list diff which option rows are the same item: single options match by name, any two
 * team options count as the same row so the team row is updated in place, and a single option
 * never matches a team option.
 */
package com.lanrenor.platinumleague.create_competition.discipline_setup

import com.lanrenor.platinumleague.shared.feature.create_competition.CompetitionType.CompetitionTypeOption
import com.lanrenor.platinumleague.shared.feature.create_competition.CompetitionType.CompetitionTypeOption.SingleOption
import com.lanrenor.platinumleague.shared.feature.create_competition.CompetitionType.CompetitionTypeOption.TeamOption

object CompetitionTypeOptionsDiffItems : (CompetitionTypeOption, CompetitionTypeOption) -> Boolean {
    override fun invoke(old: CompetitionTypeOption, new: CompetitionTypeOption) = when {
        old is SingleOption && new is SingleOption -> old.name == new.name
        old is TeamOption && new is TeamOption -> true //if both are Team options then true
        else -> false
    }
}
