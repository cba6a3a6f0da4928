/*
 * Wraps an ordered list of DLayoutItem entries, each with its own Children.
 */
package com.lanrenor.platinumleague.model.scorelayout

data class DLayout(
    val list: List<DLayoutItem>
)
