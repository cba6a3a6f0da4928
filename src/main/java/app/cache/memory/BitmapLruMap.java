/*
 * Extends androidx LruCache so that entries are weighed by their recorded byte size, and every
 * removed entry is forwarded to the sink of the owning BitmapLruCache. The raw-typed callbacks of
 * LruCache cast their arguments and delegate to typed helpers.
 */
package app.cache.memory;

import androidx.collection.LruCache;

import coil.memory.MemoryCache;

public final class BitmapLruMap extends LruCache {
    final BitmapLruCache cache;

    BitmapLruMap(int maxSize, BitmapLruCache cache) {
        super(maxSize);
        this.cache = cache;
    }

    protected int weigh(MemoryCache.Key key, BitmapLruCache.CachedBitmap value) {
        return value.getSize();
    }

    /**
     * The evicted flag and newValue are ignored, so evictions, explicit removals and replacements
     * all push the old entry into the sink.
     */
    protected void onEntryEvicted(boolean evicted, MemoryCache.Key key, BitmapLruCache.CachedBitmap oldValue, BitmapLruCache.CachedBitmap newValue) {
        BitmapLruCache.nextOf(this.cache).put(key, oldValue.getBitmap(), oldValue.getExtras(), oldValue.getSize());
    }

    @Override
    public void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        onEntryEvicted(evicted, (MemoryCache.Key) key, (BitmapLruCache.CachedBitmap) oldValue, (BitmapLruCache.CachedBitmap) newValue);
    }

    /**
     * LruCache sums these weights against maxSize, so capacity is counted in bytes.
     */
    @Override
    public int sizeOf(Object key, Object value) {
        return weigh((MemoryCache.Key) key, (BitmapLruCache.CachedBitmap) value);
    }
}
