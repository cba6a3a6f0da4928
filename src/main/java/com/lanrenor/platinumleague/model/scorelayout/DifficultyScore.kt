/*
 * Mutable record of two difficulty and two penalty entries, each a nullable string paired with a
 * required flag, plus validity and continuation flags.
 */
package com.lanrenor.platinumleague.model.scorelayout

data class DifficultyScore(
        var difficultyOne: String?,
        var difficultyOneRequired: Boolean,
        var penaltyOne: String?,
        var penaltyOneRequired: Boolean,
        var difficultyTwo: String?,
        var difficultyTwoRequired: Boolean,
        var penaltyTwo: String?,
        var penaltyTwoRequired: Boolean,
        var isValidScore: Boolean,
        var canContinue: Boolean
)
