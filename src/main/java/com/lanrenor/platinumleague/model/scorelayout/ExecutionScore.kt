/*
 * Mutable record of two nullable execution entries with required flags, plus artistry, validity
 * and continuation flags.
 */
package com.lanrenor.platinumleague.model.scorelayout

data class ExecutionScore(
        var executionOne: String?,
        var executionOneRequired: Boolean,
        var executionTwo: String?,
        var executionTwoRequired: Boolean,
        var isArtistry: Boolean,
        var isValidScore: Boolean,
        var canContinue: Boolean
)
