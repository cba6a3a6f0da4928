/*
 * Front layer that holds nothing itself. Every put is measured and handed to the sink, get always
 * misses, and trimming does nothing.
 */
package app.cache.memory;

import android.graphics.Bitmap;

import app.imaging.BitmapSizes;

import coil.memory.MemoryCache;

import java.util.Map;

public final class ForwardingMemoryCache implements BitmapCacheLayer {
    private final BitmapCacheSink next;

    public ForwardingMemoryCache(BitmapCacheSink next) {
        this.next = next;
    }

    @Override
    public MemoryCache.Value get(MemoryCache.Key key) {
        // Always a miss here, so a caller that falls back to a back store gets its answer there.
        return null;
    }

    @Override
    public void put(MemoryCache.Key key, Bitmap value, Map extras) {
        // The size is measured here because the sink expects the caller to supply it.
        next.put(key, value, extras, BitmapSizes.sizeOf(value));
    }

    @Override
    public void trimMemory(int level) {
    }
}
