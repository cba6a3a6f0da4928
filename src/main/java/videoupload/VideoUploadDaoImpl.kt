package videoupload

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.video.upload.VelteVelDao
import app.video.upload.VideoUploadEntity
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The Room implementation of VelteVelDao over the video_upload table that ElevDatabase_Impl creates.
 */
class VideoUploadDaoImpl(private val db: RoomDatabase) : VelteVelDao {

    private val insertionAdapter = object : EntityInsertionAdapter<VideoUploadEntity>(db) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `video_upload` (`videoUri`,`contestantSlotId`,`eventId`,`tournamentId`,`uploadUrl`,`uploaded`,`timestamp`,`uploadUrlAlreadyFetched`) VALUES (?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: VideoUploadEntity) = bindEntity(statement, entity)
    }

    private val updateAdapter = object : EntityDeletionOrUpdateAdapter<VideoUploadEntity>(db) {
        override fun createQuery() =
            "UPDATE OR ABORT `video_upload` SET `videoUri` = ?,`contestantSlotId` = ?,`eventId` = ?,`tournamentId` = ?,`uploadUrl` = ?,`uploaded` = ?,`timestamp` = ?,`uploadUrlAlreadyFetched` = ? WHERE `contestantSlotId` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: VideoUploadEntity) {
            bindEntity(statement, entity)
            statement.bindString(9, entity.contestantSlotId)
        }
    }

    private val deleteStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery() = "DELETE FROM video_upload WHERE contestantSlotId = ?"
    }

    private fun bindEntity(statement: SupportSQLiteStatement, entity: VideoUploadEntity) {
        statement.bindString(1, entity.videoUri)
        statement.bindString(2, entity.contestantSlotId)
        statement.bindString(3, entity.eventId)
        statement.bindString(4, entity.tournamentId)
        entity.uploadUrl?.let { statement.bindString(5, it) } ?: statement.bindNull(5)
        statement.bindLong(6, entity.uploaded.toLong())
        statement.bindLong(7, entity.timestamp)
        statement.bindLong(8, entity.uploadUrlAlreadyFetched.toLong())
    }

    private fun readEntity(cursor: Cursor) = VideoUploadEntity(
        videoUri = cursor.getString(cursor.getColumnIndexOrThrow("videoUri")),
        contestantSlotId = cursor.getString(cursor.getColumnIndexOrThrow("contestantSlotId")),
        eventId = cursor.getString(cursor.getColumnIndexOrThrow("eventId")),
        tournamentId = cursor.getString(cursor.getColumnIndexOrThrow("tournamentId")),
        uploadUrl = cursor.getColumnIndexOrThrow("uploadUrl").let { if (cursor.isNull(it)) null else cursor.getString(it) },
        uploaded = cursor.getInt(cursor.getColumnIndexOrThrow("uploaded")),
        timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")),
        uploadUrlAlreadyFetched = cursor.getInt(cursor.getColumnIndexOrThrow("uploadUrlAlreadyFetched"))
    )

    private fun <R> select(sql: String, args: List<String>, read: (Cursor) -> R): Callable<R> = Callable {
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { i, arg -> statement.bindString(i + 1, arg) }
        val cursor = query(db, statement, false, null)
        try {
            read(cursor)
        } finally {
            cursor.close()
            statement.release()
        }
    }

    override fun observeAll(): Flow<List<VideoUploadEntity>> =
        CoroutinesRoom.createFlow(db, false, arrayOf("video_upload"), select("SELECT * FROM video_upload ORDER BY timestamp", emptyList()) { cursor ->
            generateSequence { if (cursor.moveToNext()) readEntity(cursor) else null }.toList()
        })

    override fun observeActive(): Flow<VideoUploadEntity?> =
        CoroutinesRoom.createFlow(db, false, arrayOf("video_upload"), select("SELECT * FROM video_upload WHERE uploaded = 0 AND uploadUrl IS NOT NULL ORDER BY timestamp LIMIT 1", emptyList()) { cursor ->
            if (cursor.moveToFirst()) readEntity(cursor) else null
        })

    override suspend fun getById(id: String): VideoUploadEntity =
        CoroutinesRoom.execute(db, false, select("SELECT * FROM video_upload WHERE contestantSlotId = ?", listOf(id)) { cursor ->
            if (cursor.moveToFirst()) readEntity(cursor) else throw IllegalStateException("No video upload for slot $id")
        })

    override suspend fun insert(entity: VideoUploadEntity) = CoroutinesRoom.execute(db, true, Callable {
        db.beginTransaction()
        try {
            insertionAdapter.insert(entity)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    })

    override suspend fun update(entity: VideoUploadEntity) = CoroutinesRoom.execute(db, true, Callable {
        db.beginTransaction()
        try {
            updateAdapter.handle(entity)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    })

    override suspend fun delete(id: String) = CoroutinesRoom.execute(db, true, Callable {
        val statement = deleteStatement.acquire()
        statement.bindString(1, id)
        db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            deleteStatement.release(statement)
        }
    })

    companion object {
        @JvmStatic
        fun getConverters(): List<Class<*>> = emptyList()
    }
}
