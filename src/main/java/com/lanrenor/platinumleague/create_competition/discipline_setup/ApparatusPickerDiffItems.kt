/*
 * Treats two apparatus entries as the same row when their ids are equal, whatever their other
 * fields hold.
 */
package com.lanrenor.platinumleague.create_competition.discipline_setup

import com.lanrenor.platinumleague.shared.feature.create_competition.Apparatus

object ApparatusPickerDiffItems : (Apparatus, Apparatus) -> Boolean {
    override fun invoke(old: Apparatus, new: Apparatus) = old.id == new.id
}
