/*
 * Wraps one string key and bases equality, hashing and the string form on that key alone, so
 * references to the same key are interchangeable as map or set keys.
 */
package app.cache;

import java.util.regex.Pattern;

/**
 * A reference to a cache entry by its {@link #key}.
 */
public final class CacheReference {
  private static final Pattern PATTERN = Pattern.compile("ApolloCacheReference\\{(.*)\\}");
  private final String key;

  public CacheReference(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (o == null || o.getClass() != CacheReference.class) {
      return false;
    }

    CacheReference that = (CacheReference) o;
    // A null key equals only another null key, and hashCode returns 0 for it to stay consistent.
    return key != null ? key.equals(that.key) : that.key == null;
  }

  @Override public int hashCode() {
    if (key != null) {
      return key.hashCode();
    }
    return 0;
  }

  @Override public String toString() {
    return key;
  }
}
