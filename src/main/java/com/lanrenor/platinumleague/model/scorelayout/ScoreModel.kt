/*
 * Groups Score entries by string key, with a flag for continuing.
 */
package com.lanrenor.platinumleague.model.scorelayout

import java.util.HashMap

data class ScoreModel(
    var score: HashMap<String, Score>,
    var canContinue: Boolean
)
