package app.video.upload

import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the video_upload table (one row per contestant slot); its code is
 * videoupload.VideoUploadDaoImpl.
 */
interface VelteVelDao {

    fun observeAll(): Flow<List<VideoUploadEntity>>

    /** The oldest row that has an upload URL and is not uploaded yet. */
    fun observeActive(): Flow<VideoUploadEntity?>

    suspend fun getById(id: String): VideoUploadEntity

    suspend fun insert(entity: VideoUploadEntity)

    suspend fun update(entity: VideoUploadEntity)

    suspend fun delete(id: String)
}
