package com.lanrenor.platinumleague.create_competition.discipline_setup

import com.lanrenor.platinumleague.shared.feature.create_competition.Apparatus2

object ApparatusPickerDiffItems : (Apparatus2, Apparatus2) -> Boolean {
    /**
     * Rows count as the same item when their ids match, whatever their name or selection.
     */
    override fun invoke(old: Apparatus2, new: Apparatus2) = old.id == new.id
}
