/*
 * Pairs an optional DLayout with an optional ELayout, and either may be null.
 */
package com.lanrenor.platinumleague.model.scorelayout

data class OldScoringLayout(
        val scoreDLayout: DLayout?,
        val scoreELayout: ELayout?
)
