package app.cache;

import app.util.check.Preconditions;

import com.apollographql.apollo.api.internal.Optional;

public abstract class CacheChain {
  private Optional next = Optional.absent();

  /**
   * Appends {@code cache} after the last cache of this chain.
   */
  public final CacheChain setNext(CacheChain cache) {
    Preconditions.checkNotNull(cache, "cache == null");

    // Walks to the tail so an existing chain is extended rather than replaced. The head is
    // returned, not cache.
    CacheChain last = this;
    while (last.next.isPresent()) {
      last = (CacheChain) last.next.get();
    }
    last.next = Optional.of(cache);
    return this;
  }
}
