/*
 * Converts scoring values into timeline view markers. A ScoredPin becomes a PinMarker or a
 * TimelineMarker, and a FloatValue becomes a TimelineMarker. Each public extension takes the
 * marker position from the source's own number, and a private exhaustive when picks the marker
 * type from the four score levels.
 */
package timeline.mapper

import app.judging.viewmodel.ScoredPin
import com.lanrenor.platinumleague.views.JudgingTimelineView.TimelineMarker
import com.lanrenor.platinumleague.views.PinTimelineView
import scoring.model.FloatValue

object TimelineMapper {
    /**
     * The marker position is the pin's weight, and its value comes from pinValue.
     */
    fun ScoredPin.toPinMarker(): PinTimelineView.PinMarker =
        PinTimelineView.PinMarker(
            position = weight,
            type = toPinScoreType(),
            value = pinValue
        )

    fun FloatValue.toScoreMarker(): TimelineMarker =
        TimelineMarker(
            position = value,
            type = toScoreType()
        )

    /**
     * Each FloatValue subtype maps to the TimelineMarker type of the same name.
     */
    private fun FloatValue.toScoreType(): TimelineMarker.Type =
        when (this) {
            is FloatValue.Score01 -> TimelineMarker.Type.Score01
            is FloatValue.Score03 -> TimelineMarker.Type.Score03
            is FloatValue.Score05 -> TimelineMarker.Type.Score05
            is FloatValue.Score10 -> TimelineMarker.Type.Score10
        }

    private fun ScoredPin.toPinScoreType(): TimelineMarker.Type =
        when (this) {
            is ScoredPin.ScoredPinLow -> TimelineMarker.Type.Score01
            is ScoredPin.ScoredPinMid -> TimelineMarker.Type.Score03
            is ScoredPin.ScoredPinHigh -> TimelineMarker.Type.Score05
            is ScoredPin.ScoredPinTop -> TimelineMarker.Type.Score10
        }

    /**
     * Low, Mid, High and Top map to Score01, Score03, Score05 and Score10, the same table as
     * toPinScoreType.
     */
    private fun ScoredPin.toScoreType(): TimelineMarker.Type =
        when (this) {
            is ScoredPin.ScoredPinLow -> TimelineMarker.Type.Score01
            is ScoredPin.ScoredPinMid -> TimelineMarker.Type.Score03
            is ScoredPin.ScoredPinHigh -> TimelineMarker.Type.Score05
            is ScoredPin.ScoredPinTop -> TimelineMarker.Type.Score10
        }

    /**
     * Unlike toPinMarker, this carries no pin value; only the weight and the level reach the
     * marker.
     */
    fun ScoredPin.toTimelineMarker(): TimelineMarker =
        TimelineMarker(
            position = weight,
            type = toScoreType()
        )
}
