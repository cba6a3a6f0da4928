/*
 * Apparatus and its Options hold an apparatus choice together with its option values, keyed by
 * Int, and the currently selected value of each option.
 */
package com.lanrenor.platinumleague.shared.feature.create_competition

data class Apparatus(
    val id: String,
    val name: String,
    val iconURI: String,
    val options: List<Option>,
    val selected: Boolean
) {

    /**
     * Evaluated once when the object is built, so a copy() recomputes it; an empty options list
     * gives true.
     */
    val allOptionsHaveValue = options.all { it.selectedValue != null }

    override fun toString(): String {
        return "Apparatus(id=$id, name=$name, iconURI=$iconURI, options=$options, isSelected=$selected)"
    }

    data class Option(
        val name: String,
        val label: String,
        val values: HashMap<Int, String>,
        val defaultValue: Int?,
        val selectedValue: Int?
    ) {

        override fun toString(): String {
            return "Option(name=$name, label=$label, values=$values, default=$defaultValue, selectedValue=$selectedValue)"
        }
    }
}
