/*
 * When a next resolver is present, resolve builds this resolver's chain with loadFrom and appends
 * the chain resolved recursively from the next one, so the chains are linked in resolver order.
 */
package app.cache;

import com.apollographql.apollo.api.internal.Function;
import com.apollographql.apollo.api.internal.Optional;

/**
 * Builds a {@link CacheChain} from this resolver and the resolver linked after it.
 */

public abstract class CacheResolver {
  private Optional<CacheResolver> next = Optional.absent();

  public final CacheChain resolve(final CacheKeyFactory keyFactory) {
    if (next.isPresent()) {
      // Each level passes the same key factory down.
      return loadFrom(keyFactory).setNext(next.transform(new Function<CacheResolver, CacheChain>() {
        @Override public CacheChain apply(CacheResolver cacheResolver) {
          return cacheResolver.resolve(keyFactory);
        }
      }).get());
    } else {
      return loadFrom(keyFactory);
    }
  }


  public abstract CacheChain loadFrom(CacheKeyFactory keyFactory);
}
