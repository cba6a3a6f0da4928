/*
 * Two-tier Coil memory cache. Reads try the front layer and fall back to the back sink on a miss.
 * Writes go only to the front, which decides what reaches the back. Trimming reaches both layers,
 * front first.
 */
package app.cache.memory;

import app.imaging.MapCopies;

import coil.memory.MemoryCache;

public final class CompositeMemoryCache implements MemoryCache {
    private final BitmapCacheSink back;
    private final BitmapCacheLayer front;

    public CompositeMemoryCache(BitmapCacheLayer front, BitmapCacheSink back) {
        this.front = front;
        this.back = back;
    }

    @Override // coil.memory.MemoryCache
    public MemoryCache.Value get(MemoryCache.Key key) {
        MemoryCache.Value hot = this.front.get(key);
        // A hit in the front is returned without consulting the back.
        return hot == null ? this.back.get(key) : hot;
    }

    @Override // coil.memory.MemoryCache
    public void set(MemoryCache.Key key, MemoryCache.Value value) {
        // stores under a copy of the key whose extras are replaced by a copied map
        this.front.put(key.copy(key.getKey(), MapCopies.copy(key.getExtras())), value.getBitmap(), MapCopies.copy(value.getExtras()));
    }

    @Override // coil.memory.MemoryCache
    public void trimMemory(int level) {
        this.front.trimMemory(level);
        this.back.trimMemory(level);
    }
}
