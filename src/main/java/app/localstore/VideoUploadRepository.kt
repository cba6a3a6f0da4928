package app.localstore

import app.video.upload.VideoUploadEntity
import kotlinx.coroutines.flow.Flow

/**
 * The queue of recorded videos waiting for upload, one row per contestant slot.
 */
interface VideoUploadRepository {

    fun observeVideoUploads(): Flow<List<VideoUploadEntity>>

    fun observeNextInQueue(): Flow<VideoUploadEntity?>

    suspend fun saveUploadUrl(id: String, uploadUrl: String)

    suspend fun markAsFailed(id: String)

    suspend fun insertVideoUpload(videoUri: String, uploadUrl: String?, videoSlotId: String, tournamentId: String, eventId: String)

    suspend fun setUploaded(id: String, uploaded: Boolean)

    suspend fun removeVideo(id: String)
}
