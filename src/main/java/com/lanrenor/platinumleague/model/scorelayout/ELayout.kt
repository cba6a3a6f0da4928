/*
 * Plain-class wrapper over ELayoutItem groups, so its equality is by reference, not content.
 */
package com.lanrenor.platinumleague.model.scorelayout

class ELayout(
        val list: List<ELayoutItem>
)
