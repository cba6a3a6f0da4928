/*
 * Contract for a front bitmap cache layer that looks up by key, stores bitmaps with extras, and
 * trims by memory level.
 */
package app.cache.memory;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.Map;

public interface BitmapCacheLayer {
    MemoryCache.Value get(MemoryCache.Key key);
    void put(MemoryCache.Key key, Bitmap bitmap, Map extras);
    void trimMemory(int level);
}
