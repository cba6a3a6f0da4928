/*
 * Implements VideoUploader by passing each call unchanged to the injected UploadManager, with no
 * logic of its own. One method starts an upload to a given URL, and the other saves the upload
 * details without any URL.
 */
package app.upload

import videoupload.VideoUploader
import videoupload.banner.UploadManager

class VideoUploadForwarder(private val uploadManager: UploadManager): VideoUploader {
    override fun uploadVideo(
        videoUri: String,
        videoUploadUrl: String,
        contestantSlotId: String,
        tournamentId: String,
        eventId: String,
        override: Boolean
    ) {
        // The arguments are passed in the order they arrive, so startUpload must take its
        // parameters in this same order.
        uploadManager.startUpload(
            videoUri,
            videoUploadUrl,
            contestantSlotId,
            tournamentId,
            eventId,
            override
        )
    }

    override fun saveUploadWithoutUploadUrl(
        videoUri: String,
        contestantSlotId: String,
        tournamentId: String,
        eventId: String,
        override: Boolean
    ) {
        // Takes no upload URL; the remaining arguments keep the upload call's order.
        uploadManager.saveUploadWithoutUploadUrl(
            videoUri,
            contestantSlotId,
            tournamentId,
            eventId,
            override
        )
    }
}
