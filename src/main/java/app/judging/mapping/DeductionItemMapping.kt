/*
 * Turns a deduction marker into a timeline pin whose weight is its position as a percent of the
 * recording, with the pin tier and label chosen by the deduction score.
 */
package app.judging.mapping

import app.judging.viewmodel.DeductionScore
import app.judging.viewmodel.ScoredPin
import app.video.state.VideoDeductionMarker

/**
 * Maps a deduction marker to a pin placed at its relative position in the recording.
 */
fun VideoDeductionMarker.toDeductionItem(
    recordingLength: Long,
): ScoredPin {
    // Float division: position 30000 in a 120000 recording gives 0.25 * 100 = 25.0.
    val percentage = (videoPosition.toFloat() / recordingLength.toFloat()) * 100
    // The when has no else branch, so any new DeductionScore value needs a branch here.
    return when (deduction) {
        DeductionScore.Score01 -> ScoredPin.ScoredPinLow(weight = percentage, pinValue = "0.1")
        DeductionScore.Score03 -> ScoredPin.ScoredPinMid(weight = percentage, pinValue = "0.3")
        DeductionScore.Score05 -> ScoredPin.ScoredPinHigh(weight = percentage, pinValue = "0.5")
        DeductionScore.Score10 -> ScoredPin.ScoredPinTop(weight = percentage, pinValue = "1.0")
    }
}
