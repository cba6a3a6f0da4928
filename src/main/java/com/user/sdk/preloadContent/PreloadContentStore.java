/*
 * Caches preload content in a private SharedPreferences file, one JSON entry per key, stamped with
 * the clock's time when written. readCached serves an entry only within its validity window and
 * otherwise calls onFailure, so the caller can fetch a fresh copy. Both methods report through the
 * callback before returning.
 */
package com.user.sdk.preloadContent;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.GsonBuilder;

public class PreloadContentStore {

    private static final String PREFS_NAME = "Preload_content";
    Context context;
    // Supplies the current time in milliseconds.
    PreloadContentStorage clock;

    public PreloadContentStore(Context context, PreloadContentStorage clock) {
        this.context = context;
        this.clock = clock;
    }

    public void readCached(String key, PreloadContentCallback callback) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String jsonPreloadContent = sharedPreferences.getString(key, "");
        StoredPreloadContent storedPreloadContent = new GsonBuilder().create().fromJson(jsonPreloadContent, StoredPreloadContent.class);
        // Example: valid_for 30 stored at time t gives a window of 30 * 60000 = 1,800,000 ms, so
        // isExpired is true up to t+1,800,000 and false at t+1,800,001, making the read fail.
        if (storedPreloadContent != null && storedPreloadContent.isComplete() && storedPreloadContent.isExpired(clock.currentTimeMillis())) {
            callback.onSuccess(new PreloadContent(storedPreloadContent.content, storedPreloadContent.validForMinutes));
        } else {
            callback.onFailure(new NullPointerException(key + " was not found in local storage or is not valid"));
        }
    }

    public void writeCached(String key, PreloadContent content, PreloadContentCallback callback) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, new GsonBuilder().create().toJson(new StoredPreloadContent(content.content, content.validForMinutes, clock.currentTimeMillis())));
        // apply persists in the background, so success is reported before the disk write finishes,
        // though later reads through SharedPreferences already see the new value.
        editor.apply();
        callback.onSuccess(content);
    }

    /**
     * Removes every key in this preferences file at once.
     */
    public void clearCache() {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
