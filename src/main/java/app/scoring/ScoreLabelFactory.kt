package app.scoring

import app.lanrilix.PresentablePrisaVioStaticData

/**
 * Builds the static data shown for a judged performance.
 * The title is the contestant name followed by the apparatus name. If there is more than one
 * attempt, the one-based attempt number is appended as well.
 * @param apparatusName Name of the apparatus
 * @param contestantName Full name of the contestant whose performance will be displayed
 * @param attemptIndex Zero-based index of the current attempt
 * @param attemptsSize How many attempts there are
 * @param hasVideo Indicates whether a video is available
 * @param videoUrl URL of the video, if any
 */
object ScoreLabelFactory {

    /**
     * For example, "Name • Rings" with attemptIndex 1 of 3 attempts gives "Name • Rings • 2".
     * showToolbarBackIcon is true for every attempt after the first.
     */
    fun buildLabel(apparatusName: String,
                   contestantName: String,
                   attemptIndex: Int,
                   attemptsSize: Int,
                   hasVideo: Boolean,
                   videoUrl: String?): PresentablePrisaVioStaticData =  PresentablePrisaVioStaticData(
        title = "$contestantName • $apparatusName".let {
            // With one attempt or fewer, no number is appended.
            if (attemptsSize > 1) {
                // Converts the zero-based index to the one-based number shown.
                val nextInt = attemptIndex + 1
                "$it • $nextInt"
            } else it },
        showToolbarBackIcon = attemptIndex > 0,
        showVideoLink = hasVideo,
        videoUrl = videoUrl
    )
}
