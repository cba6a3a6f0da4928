package com.user.sdk.preloadContent;

import com.google.gson.annotations.SerializedName;

/**
 * Cached form of PreloadContent, stamped with the write time in epoch milliseconds.
 */
public class StoredPreloadContent {

    @SerializedName("content")
    String content;

    @SerializedName("valid_for")
    Integer validForMinutes;  // until the content has to be refreshed

    @SerializedName("storedAtEpoch")
    Long storedAtEpoch;

    public StoredPreloadContent(String content, Integer validForMinutes, Long storedAtEpoch) {
        this.content = content;
        this.validForMinutes = validForMinutes;
        this.storedAtEpoch = storedAtEpoch;
    }

    public String getContent() {
        return content;
    }

    Boolean isComplete() {
        return content != null && validForMinutes != null && storedAtEpoch != null;
    }

    // Returns true while the stored content is still within its validity period.
    public Boolean isExpired(Long timeNowEpoch) {
        Long timeStoredEpoch = this.storedAtEpoch;
        // Unboxing throws on null fields, so check isComplete first. Example: 5 minutes allows up
        // to 300000 ms since storage.
        return (timeNowEpoch - timeStoredEpoch) <= this.validForMinutes * 60L * 1000L;
    }

}
