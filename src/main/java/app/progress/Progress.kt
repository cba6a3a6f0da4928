/*
 * Converts a deduction marker into a percentage of the tick range, wrapped in the FloatValue case
 * for its score level.
 */
package app.progress

import app.marker.DeductionMarker
import scoring.model.FloatValue
import scoring.model.ScoreLevel

fun DeductionMarker.toProgress(
    tickSize: Long,
    tickCount: Long
): FloatValue {
    // For example, timestamp 1500, tickSize 500 and tickCount 2000 give (1000 / 2000) * 100 =
    // 50.0.
    val progress = ((timestamp - tickSize).toFloat() / tickCount) * 100
    return when (deduction) {
        ScoreLevel.Score01 -> FloatValue.Score01(progress)
        ScoreLevel.Score03 -> FloatValue.Score03(progress)
        ScoreLevel.Score05 -> FloatValue.Score05(progress)
        ScoreLevel.Score10 -> FloatValue.Score10(progress)
    }
}
