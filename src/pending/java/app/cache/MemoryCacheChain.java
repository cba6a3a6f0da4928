package app.cache;

import com.nytimes.android.external.cache.Cache;
import com.nytimes.android.external.cache.CacheBuilder;

/**
 * A {@link CacheChain} backed by an in-memory cache.
 */
public final class MemoryCacheChain extends CacheChain {

  private final Cache cache;

  public MemoryCacheChain() {
    // No size or expiry bound is configured on this cache.
    this.cache = CacheBuilder.newBuilder().build();
  }


}
