package videoupload

/**
 * How the shared view models hand a video to the app's upload queue (the app's
 * VideoUploadForwarder passes each call on to its UploadManager).
 */
interface VideoUploader {
    fun uploadVideo(
        videoUri: String,
        videoUploadUrl: String,
        contestantSlotId: String,
        tournamentId: String,
        eventId: String,
        override: Boolean
    )

    /** Queues the video without an upload URL; the queue fetches one later. */
    fun saveUploadWithoutUploadUrl(videoUri: String, contestantSlotId: String, tournamentId: String, eventId: String, override: Boolean)
}
