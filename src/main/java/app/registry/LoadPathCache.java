/*
 * Caches a LoadPath per data, resource and transcode class triple, storing a shared empty LoadPath
 * when a caller records null, so a known miss differs from an uncached triple, which get reports
 * as null. Lookups borrow one pooled MultiClassKey instead of allocating a key on each call.
 */
package app.registry;

import com.bumptech.glide.util.MultiClassKey;

import app.transcode.IdentityTranscoder;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
  private static final LoadPath<?, ?, ?> EMPTY_LOAD_PATH;
  private final androidx.collection.ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new androidx.collection.ArrayMap<>();
  private final AtomicReference<MultiClassKey> keyPool = new AtomicReference<>();

  private MultiClassKey obtainKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
    // getAndSet(null) hands the pooled key to one caller only; a concurrent caller finds null and
    // allocates its own.
    MultiClassKey pooled = this.keyPool.getAndSet(null);
    MultiClassKey key = pooled;
    if (pooled == null) {
      key = new MultiClassKey();
    }

    key.set(dataClass, resourceClass, transcodeClass);
    return key;
  }

  public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
    MultiClassKey key = this.obtainKey(dataClass, resourceClass, transcodeClass);

    LoadPath loadPath;
    synchronized (this.cache) {
      loadPath = this.cache.get(key);
    }

    // The key goes back to the pool after the lookup; if two callers return keys, the later set
    // wins and the other is dropped.
    this.keyPool.set(key);
    return loadPath;
  }

  public boolean isEmptyLoad(LoadPath<?, ?, ?> loadPath) {
    return EMPTY_LOAD_PATH.equals(loadPath);
  }

  public void put(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass, LoadPath<?, ?, ?> loadPath) {
    synchronized (this.cache) {
      // A fresh key is stored because the pooled key is mutated by later lookups and would change
      // this map entry's key.
      MultiClassKey key = new MultiClassKey(dataClass, resourceClass, transcodeClass);
      if (loadPath == null) {
        loadPath = EMPTY_LOAD_PATH;
      }

      this.cache.put(key, loadPath);
    }
  }

  static {
    // The empty sentinel is one DecodePath over Object with no decoders and an identity
    // transcoder.
    List emptyDecoders = Collections.emptyList();
    IdentityTranscoder transcoder = new IdentityTranscoder();
    DecodePath decodePath = new DecodePath(Object.class, Object.class, Object.class, emptyDecoders, transcoder, null);
    List decodePaths = Collections.singletonList(decodePath);
    EMPTY_LOAD_PATH = new LoadPath(Object.class, Object.class, Object.class, decodePaths, null);
  }
}
