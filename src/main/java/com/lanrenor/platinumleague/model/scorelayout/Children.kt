/*
 * Holds one entry's name, label, placeholder, type text and its Constraints.
 */
package com.lanrenor.platinumleague.model.scorelayout

data class Children(
    val constraints: Constraints,
    val label: String,
    val name: String,
    val placeholder: String,
    val type: String
)
