/*
 * Room entity for one row of the video_uploads table, storing a video's upload URL, two integer
 * status columns and a timestamp.
 */
package app.video.upload

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * The unique index allows at most one row per combination of video_uri, slot_id and event_id.
 */
@Entity(tableName = "video_uploads", indices = [Index(value = ["video_uri", "slot_id", "event_id"], unique = true)])
data class VideoUploadEntity(
    @ColumnInfo(name = "video_uri") val videoUri: String,
    @ColumnInfo(name = "slot_id") val contestantSlotId: String,
    @ColumnInfo(name = "event_id") val eventId: String,
    @ColumnInfo(name = "tournamentId") val tournamentId: String,
    @ColumnInfo(name = "upload_url") val uploadUrl: String?,
    @ColumnInfo(name = "is_uploaded") val uploaded: Int,
    @ColumnInfo(name = "timestamp") val timestamp: Long,
    @ColumnInfo(name = "upload_url_already_fetched") val uploadUrlAlreadyFetched: Int
)
