package app.contestant.performance

/**
 * Sealed, so a `when` over a video's state must cover both cases; only the uploaded case carries
 * the URL, poster, recorder, timestamp and capture method.
 */
sealed class VideoState {

    data object VideoNotUploaded: VideoState()

    data class VideoUploaded(

        val videoUrl: String,

        val posterImageUrl: String,

        val recordedBy: String,

        val recordedAtMs: Long,

        val videoMethod: VideoMethod

    ): VideoState() {

        sealed class VideoMethod {

            data object Recorded: VideoMethod()

            data object Uploaded: VideoMethod()

        }

    }

}
