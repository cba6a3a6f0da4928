/*
 * Decides whether two apparatus rows with the same identity need a rebind: true only when id, name
 * and selected all match.
 */
package com.lanrenor.platinumleague.create_competition.discipline_setup

import com.lanrenor.platinumleague.shared.feature.create_competition.Apparatus

object ApparatusPickerDiffContents : (Apparatus, Apparatus) -> Boolean {
    override fun invoke(old: Apparatus, new: Apparatus) = with(old) {
        id == new.id &&
                name == new.name &&
                selected == new.selected
    }
}
