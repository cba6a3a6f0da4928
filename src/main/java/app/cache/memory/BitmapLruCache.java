/*
 * Keeps bitmaps in a byte-bounded LRU and passes overflow to a backing sink. put measures each
 * bitmap. A bitmap larger than the whole capacity skips the LRU and goes straight to the sink. Any
 * other bitmap is stored in a BitmapLruMap, and the removal callback of that map hands every
 * displaced entry to the same sink through nextOf. get reads only the LRU, and trimMemory clears
 * or halves the LRU depending on the level.
 */
package app.cache.memory;

import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;

import app.imaging.BitmapSizes;

import coil.memory.MemoryCache;

import java.util.Map;

public final class BitmapLruCache implements BitmapCacheLayer {
    private final BitmapCacheSink next;
    private final BitmapLruMap lruMap;

    public BitmapLruCache(int maxSizeInBytes, BitmapCacheSink next) {
        this.next = next;
        this.lruMap = new BitmapLruMap(maxSizeInBytes, this);
    }

    /**
     * Static accessor that lets the removal callback in BitmapLruMap reach the sink.
     */
    public static final BitmapCacheSink nextOf(BitmapLruCache cache) {
        return cache.next;
    }

    @Override
    public MemoryCache.Value get(MemoryCache.Key key) {
        // A hit also marks the entry as most recently used; on a miss the sink is not consulted.
        CachedBitmap cached = (CachedBitmap) this.lruMap.get(key);
        return cached != null ? new MemoryCache.Value(cached.getBitmap(), cached.getExtras()) : null;
    }

    @Override
    public void put(MemoryCache.Key key, Bitmap value, Map extras) {
        int size = BitmapSizes.sizeOf(value);
        // Such a bitmap could never fit. Removing the old entry under the same key fires the
        // removal callback, so the sink gets the old value first and then this one under the same
        // key.
        if (size > this.maxSize()) {
            this.lruMap.remove(key);
            this.next.put(key, value, extras, size);
            return;
        }
        // Replacing an existing key makes LruCache report the old value as removed, so that old
        // value is forwarded to the sink.
        this.lruMap.put(key, new CachedBitmap(value, extras, size));
    }

    @Override
    public void trimMemory(int level) {
        // Background, moderate and complete levels empty the LRU, and every entry is evicted into
        // the sink.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            this.evictAll();
        } else {
            // Running-low and running-critical levels (10 to 19) halve the held bytes, for example
            // 40,000,000 held trims to 20,000,000 by evicting least recently used entries.
            // Running-moderate, and UI_HIDDEN up to background, change nothing.
            if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW && level < ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                this.lruMap.trimToSize(this.currentSize() / 2);
            }
        }
    }

    public void evictAll() {
        this.lruMap.evictAll();
    }

    public int maxSize() {
        return this.lruMap.maxSize();
    }

    /**
     * This is the sum of the entry weights, so it counts bytes and not entries.
     */
    public int currentSize() {
        return this.lruMap.size();
    }

    /**
     * Immutable record of a bitmap, its extras and the byte size measured at put time, which
     * serves as its LRU weight.
     */
    final static class CachedBitmap {
        private final Bitmap bitmap;
        private final Map extras;
        private final int size;

        public CachedBitmap(Bitmap bitmap, Map extras, int size) {
            this.bitmap = bitmap;
            this.extras = extras;
            this.size = size;
        }

        public final Bitmap getBitmap() {
            return this.bitmap;
        }

        public final Map getExtras() {
            return this.extras;
        }

        public final int getSize() {
            return this.size;
        }
    }
}
