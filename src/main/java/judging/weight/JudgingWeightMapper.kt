/*
 * Gives each DeductionScore a numeric weight, from 0.1 for Score01 up to 1.0 for Score10. The
 * exhaustive when needs a branch for every new score.
 */
package judging.weight

import app.judging.viewmodel.DeductionScore

object JudgingWeightMapper {
    fun DeductionScore.toWeight(): Double = when (this) {
        DeductionScore.Score01 -> 0.1
        DeductionScore.Score03 -> 0.3
        DeductionScore.Score05 -> 0.5
        DeductionScore.Score10 -> 1.0
    }
}
