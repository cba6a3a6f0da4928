/*
 * A labelled group with a tooltip that holds its EChildren input entries in list order.
 */
package com.lanrenor.platinumleague.model.scorelayout

data class ELayoutItem(
        val children: List<EChildren>,
        val label: String,
        val tooltip: String
)
