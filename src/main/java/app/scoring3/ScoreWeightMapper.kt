/*
 * Maps each score level to a fractional weight, from 0.1 up to 1.0.
 */
package app.scoring3

import scoring.model.ScoreLevel

object ScoreWeightMapper {
    fun ScoreLevel.weightOf(): Double = when (this) {
        ScoreLevel.Score01 -> .1
        ScoreLevel.Score03 -> .3
        ScoreLevel.Score05 -> .5
        ScoreLevel.Score10 -> 1.0
    }
}
