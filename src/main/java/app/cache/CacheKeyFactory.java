package app.cache;

/**
 * Key factory handed to {@link CacheResolver}s when building a cache chain.
 */
public final class CacheKeyFactory {
  /**
   * Instances come only from create, which makes a new one each call.
   */
  private CacheKeyFactory() {
  }

  public static CacheKeyFactory create() {
    return new CacheKeyFactory();
  }

}
