package app.cache;

import cachesupport.CacheStore;
import cachesupport.DefaultCacheFactory;

/**
 * Creates cache instances. {@link #DEFAULT} is the default factory.
 */
public interface CacheFactory {
  /**
   * Single shared factory, created once when this interface is initialized.
   */
  CacheFactory DEFAULT = new DefaultCacheFactory();

  CacheStore create();
}
