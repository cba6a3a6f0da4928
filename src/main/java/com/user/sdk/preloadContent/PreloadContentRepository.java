/*
 * Loads preload content for an app and key, either straight from the network or cache-first. A
 * network result is first saved by the store, which adds a timestamp, and only then does the
 * caller's onSuccess run. Any fetch error goes straight to the caller. In cache-first mode a store
 * miss is never reported; it starts the network path instead.
 */
package com.user.sdk.preloadContent;

public class PreloadContentRepository {
    PreloadContentStore store;
    PreloadContentService service;

    public PreloadContentRepository(PreloadContentStore store, PreloadContentService service) {
        this.store = store;
        this.service = service;
    }

    private void fetchFromNetwork(String appId, String key, PreloadContentCallback callback) {
        service.fetchPreloadContent(
                appId,
                key,
                new PreloadContentCallback() {
                    @Override
                    public void onSuccess(PreloadContent result) {
                        // Writing before reporting means a later loadWithCache call can serve this
                        // result from the store.
                        store.writeCached(key, result, new PreloadContentCallback() {
                            @Override
                            public void onSuccess(PreloadContent result) {
                                callback.onSuccess(result);
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                callback.onFailure(throwable);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        callback.onFailure(throwable);
                    }
                }
        );
    }

    public void loadWithCache(String appId, String key, PreloadContentCallback callback) {
        store.readCached(key, new PreloadContentCallback() {
            @Override
            public void onSuccess(PreloadContent result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // The cache failure is swallowed here, so the caller only sees the network
                // outcome.
                fetchFromNetwork(appId, key, callback);
            }
        });
    }

    /**
     * Skips the cache read but still replaces the cached copy on success.
     */
    public void load(String appId, String key, PreloadContentCallback callback) {
        fetchFromNetwork(appId, key, callback);
    }
}
