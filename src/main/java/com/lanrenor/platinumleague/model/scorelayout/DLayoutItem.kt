/*
 * Groups a list of Children under one label, tooltip and type string.
 */
package com.lanrenor.platinumleague.model.scorelayout

data class DLayoutItem(
    val children: List<Children>,
    val label: String,
    val tooltip: String,
    val type: String
)
