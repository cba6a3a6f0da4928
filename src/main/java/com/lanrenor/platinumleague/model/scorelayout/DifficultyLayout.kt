/*
 * Has the same shape as DLayout: a single list of DLayoutItem entries.
 */
package com.lanrenor.platinumleague.model.scorelayout

data class DifficultyLayout(
    val list: List<DLayoutItem>
)
