/*
 * Contract for a backing store that receives bitmaps along with a byte size the caller has already
 * measured, and that also serves lookups and trimming.
 */
package app.cache.memory;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.Map;

public interface BitmapCacheSink {
    MemoryCache.Value get(MemoryCache.Key key);
    void put(MemoryCache.Key key, Bitmap bitmap, Map extras, int size);
    void trimMemory(int level);
}
