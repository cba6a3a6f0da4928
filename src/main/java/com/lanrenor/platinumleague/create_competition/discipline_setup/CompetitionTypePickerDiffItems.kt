/*
 * Identifies competition type rows by id alone, so a type whose name or selection changes keeps
 * its row.
 */
package com.lanrenor.platinumleague.create_competition.discipline_setup

import com.lanrenor.platinumleague.shared.feature.create_competition.CompetitionType

object CompetitionTypePickerDiffItems : (CompetitionType, CompetitionType) -> Boolean {
    override fun invoke(old: CompetitionType, new: CompetitionType) = old.id == new.id
}
