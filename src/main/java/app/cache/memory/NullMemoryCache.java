/*
 * Sink that discards everything: puts are dropped, lookups always miss, and trimming does nothing,
 * so it can sit at the end of a chain of layers.
 */
package app.cache.memory;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.Map;

public final class NullMemoryCache implements BitmapCacheSink {
    @Override
    public MemoryCache.Value get(MemoryCache.Key key) {
        return null;
    }

    @Override
    public void put(MemoryCache.Key key, Bitmap bitmap, Map extras, int size) {
    }

    @Override
    public void trimMemory(int level) {
    }
}
