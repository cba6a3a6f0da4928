package cache.disk;

import android.os.StatFs;

import java.io.Closeable;
import java.io.File;

import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import okio.FileSystem;
import okio.Path;

/**
 * A cache of files stored in a directory. Entries are read through a [Snapshot] and written through an [Editor].
 */
public interface DiskCache {

    /** Returns a snapshot of the entry named [key]. */
    public Snapshot get(String key);

    /** Returns an editor for the entry named [key]. */
    public Editor edit(String key);

    public FileSystem getFileSystem();

    public final class Builder {

        private Path directory;

        private FileSystem fileSystem = FileSystem.SYSTEM;

        /**
         * Read only when cleanupFraction is 0 or less, and 0 unless set.
         */
        private long fixedMaxSize;

        /**
         * Multiplied by the total block count of the file system, not the free space. A value of 0
         * or less makes build() use fixedMaxSize.
         */
        private double cleanupFraction = 0.02; // 2% of the available space.

        /**
         * Also the size used when the file system cannot be measured.
         */
        private long minSize = 10 * 1024 * 1024; // 10 MiB.

        private long maxSize = 250 * 1024 * 1024; // 250 MiB.

        private CoroutineDispatcher cleanupDispatcher = Dispatchers.getIO();

        /** Sets the [directory] where to store the files. */
        public final Builder setDirectory(Path directory) {
            this.directory = directory;
            return this;
        }

        /** Sets the [directory] where to store the files. */
        public final Builder setDirectoryFile(File directory) {
            return setDirectory(Path.Companion.get(directory, false));
        }


        /**
         * Returns a [DiskCache] that stores its files in the given [directory].
         *
         * The size is a fraction of the directory's file system, kept between the minimum and maximum size,
         * or the fixed size when no fraction is set.
         *
         * NOTE: Requires the [DiskCache.Builder.directory] to be set.
         */
        public final DiskCache build() {
            // Read once into a local so the null check and every later use see the same path.
            final Path tmpDir = directory;

            if (tmpDir == null) {
                throw new IllegalStateException("directory == null".toString());
            }
            long size;
            final double fraction = this.cleanupFraction;
            if (fraction > (double) 0) {
                try {
                    final StatFs stats = new StatFs(tmpDir.toFile().getAbsolutePath());
                    final double currentFraction = this.cleanupFraction;
                    // Computed in double, so block count times block size cannot overflow a long.
                    // Example: 0.02 × 1,000,000 blocks × 4096 bytes = 81,920,000 bytes (about 78
                    // MiB).
                    final long fractionSize = (long) (currentFraction * (double) stats.getBlockCountLong() * (double) stats.getBlockSizeLong());
                    // Clamped to [minSize, maxSize], so 78 MiB stays as is. If minSize exceeds
                    // maxSize, coerceIn throws and the catch below applies.
                    size = RangesKt.coerceIn(fractionSize, this.minSize, this.maxSize);
                } catch (final Exception e) {
                    // Any failure, such as an unreadable directory or bad bounds, falls back to
                    // minSize.
                    size = this.minSize;
                }
            } else {
                size = this.fixedMaxSize;
            }

            return new DiskCacheImpl(size, tmpDir, this.fileSystem, this.cleanupDispatcher);
        }

    }

    public interface Snapshot extends Closeable {
        /** Returns the metadata path for this entry. */
        public Path metadata();

        /** Returns the data path for this entry. */
        public Path data();

        /**
         * Returns an editor for this snapshot's entry.
         */
        public Editor edit();
    }

    public interface Editor {
        /**
         * Returns the metadata path for the entry being edited.
         */
        public Path metadataSink();

        /**
         * Returns the data path for the entry being edited.
         */
        public Path dataSink();

        /**
         * Aborts this edit.
         */
        public void abort();

        /**
         * @return A [Snapshot] of the entry being edited.
         */
        public Snapshot snapshot();
    }

}
