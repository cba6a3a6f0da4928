/*
 * Holds one editable score value, which may be null, with DNS/DNF flags.
 */
package com.lanrenor.platinumleague.model.scorelayout

data class Score(
    var score: String?,
    var canBeNull: Boolean,
    var isEditable: Boolean,
    var canBeDnsOrDnf: Boolean,
    var isDnsOrDnfVisible: Boolean
)
