/*
 * Describes one input entry by its name, label, placeholder text and constraints.
 */
package com.lanrenor.platinumleague.model.scorelayout

data class EChildren(
        val constraints: Constraints,
        val label: String,
        val name: String,
        val placeholder: String
)
