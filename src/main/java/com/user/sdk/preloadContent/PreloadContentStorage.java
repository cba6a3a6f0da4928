package com.user.sdk.preloadContent;

/** Supplies the current time in milliseconds to PreloadContentStore. */
public class PreloadContentStorage {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
