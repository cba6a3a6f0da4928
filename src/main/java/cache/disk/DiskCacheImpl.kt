/*
 * Stores cache entries on disk through a size-bounded DiskLruCache, giving each key a metadata
 * file at index 0 and a data file at index 1. Keys are hashed before every lookup. The snapshot
 * and editor wrappers expose those files as paths and switch between reading and writing: a
 * snapshot can turn into an editor, and a committed editor turns back into a snapshot. The
 * suppression lets the file reach DiskLruCache members that Kotlin visibility would otherwise
 * hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cache.disk

import coil.disk.DiskLruCache
import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

class DiskCacheImpl(
    val maxSize: Long,
    val directory: Path,
    private val fileSystem: FileSystem,
    dispatcher: CoroutineDispatcher,
) : DiskCache {

    private val diskLruCache = DiskLruCache(
        fileSystem = fileSystem,
        directory = directory,
        cleanupDispatcher = dispatcher,
        maxSize = maxSize,
        appVersion = DISK_CACHE_VERSION,
        valueCount = 2, // For metadata and data.
    )

    override fun getFileSystem(): FileSystem = fileSystem

    /**
     * Any key becomes a 32-character lowercase hex MD5 digest, so keys of any length or character
     * set map to a fixed-size entry name.
     */
    private fun hashKey(key: String): String {
        // Hash the key, so it's safe to use in the disk cache
        return key.encodeUtf8().md5().hex()
    }

    override operator fun get(key: String): DiskCache.Snapshot? {
        return diskLruCache.get(hashKey(key))?.let { DiskCacheSnapshot(it) }
    }

    override fun edit(key: String): DiskCache.Editor? {
        return diskLruCache.edit(hashKey(key))?.let { DiskCacheEditor(it) }
    }

    private class DiskCacheSnapshot(
        private val snapshot: DiskLruCache.Snapshot,
    ) : DiskCache.Snapshot {

        override fun metadata(): Path
            = snapshot.file(METADATA_INDEX)

        override fun data(): Path
            = snapshot.file(DATA_INDEX)

        override fun edit(): DiskCache.Editor? {
            // Closes this snapshot before opening an editor on the same entry; a null from the
            // library passes through as null.
            return snapshot.closeAndEdit()?.let { DiskCacheEditor(it) }
        }

        override fun close() {
            snapshot.close()
        }
    }

    private class DiskCacheEditor(private val editor: DiskLruCache.Editor) : DiskCache.Editor {

        override fun metadataSink(): Path
            = editor.file(METADATA_INDEX)

        override fun dataSink(): Path
            = editor.file(DATA_INDEX)

        override fun abort() {
            editor.abort()
        }

        override fun snapshot(): DiskCache.Snapshot? {
            // Commits the written files and reopens the entry for reading; a null result passes
            // through as null.
            return editor.commitAndGet()?.let { DiskCacheSnapshot(it) }
        }
    }

    companion object {
        private const val METADATA_INDEX = 0
        private const val DATA_INDEX = 1
        private const val DISK_CACHE_VERSION = 1
    }
}
