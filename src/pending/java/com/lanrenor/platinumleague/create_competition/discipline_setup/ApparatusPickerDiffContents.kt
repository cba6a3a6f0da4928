package com.lanrenor.platinumleague.create_competition.discipline_setup

import com.lanrenor.platinumleague.shared.feature.create_competition.Apparatus2

object ApparatusPickerDiffContents : (Apparatus2, Apparatus2) -> Boolean {
    /**
     * Only id, name and selected are compared, so a change to any other field does not count as a
     * content change.
     */
    override fun invoke(old: Apparatus2, new: Apparatus2) = with(old) {
        id == new.id &&
                name == new.name &&
                selected == new.selected
    }
}
