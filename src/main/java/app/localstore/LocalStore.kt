/*
 * Stores queued video uploads through the DAO as the VideoUploadRepository. New rows start as not
 * uploaded and not fetched. Later updates read a row by id, change one field with copy and write
 * it back, so they expect the row to exist. Observing calls return the DAO's streams unchanged.
 */
package app.localstore

import app.ui.toInt
import app.video.upload.VelteVelDao
import app.video.upload.VideoUploadEntity

internal class LocalStore(private val dao: VelteVelDao) : VideoUploadRepository {

    /**
     * The timestamp comes from the system clock when the entity is built, and both flags are
     * stored as integers through toInt.
     */
    private fun buildEntity(
        videoUri: String,
        uploadUrl: String?,
        videoSlotId: String,
        eventId: String,
        tournamentId: String,
        uploaded: Boolean,
        fetched: Boolean
    ) = VideoUploadEntity(
        videoUri = videoUri,
        contestantSlotId = videoSlotId,
        eventId = eventId,
        tournamentId = tournamentId,
        uploadUrl = uploadUrl,
        uploaded = uploaded.toInt(),
        timestamp = System.currentTimeMillis(),
        uploadUrlAlreadyFetched = fetched.toInt()
    )

    override fun observeVideoUploads() = dao.observeAll()

    /**
     * Overwrites any earlier URL and leaves the fetched and uploaded flags as they were.
     */
    override suspend fun saveUploadUrl(id: String, uploadUrl: String) {
        var video = dao.getById(id)
        video = video.copy(uploadUrl = uploadUrl)
        dao.update(video)
    }

    override suspend fun markAsFailed(id: String) {
        val existing = dao.getById(id)
        // Only a row that still lacks an upload URL is marked as already fetched; a row that has
        // one is left unchanged.
        if (existing.uploadUrl.isNullOrEmpty()) {
            val video = existing.copy(uploadUrlAlreadyFetched = true.toInt())
            dao.update(video)
        }
    }

    /**
     * Every new row starts with uploaded and fetched both false; buildEntity takes eventId before
     * tournamentId.
     */
    override suspend fun insertVideoUpload(videoUri: String, uploadUrl: String?, videoSlotId: String, tournamentId: String, eventId: String) {
        val video = buildEntity(videoUri, uploadUrl, videoSlotId, eventId, tournamentId, false, false)
        dao.insert(video)
    }

    override fun observeNextInQueue() = dao.observeActive()

    /**
     * Same read-copy-update as saveUploadUrl, changing only the uploaded flag.
     */
    override suspend fun setUploaded(id: String, uploaded: Boolean) {
        var video = dao.getById(id)
        video = video.copy(uploaded = uploaded.toInt())
        dao.update(video)
    }


    // ---------- Delete ----------
    override suspend fun removeVideo(id: String) = dao.delete(id)
}
