package app.video.state

import app.judging.viewmodel.DeductionScore

/**
 * Represents a deduction point anchored to a specific timestamp within the video timeline.
 */
data class VideoDeductionMarker(
    val deduction: DeductionScore,
    val videoPosition: Long
)
