/*
 * Gson-mapped preload payload holding the content text and its validity in minutes, read from the
 * JSON keys "content" and "valid_for".
 */
package com.user.sdk.preloadContent;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class PreloadContent {

    @SerializedName("content")
    String content;

    @SerializedName("valid_for")
    Integer validForMinutes; // until the content has to be refreshed

    public PreloadContent(String content, Integer validForMinutes) {
        this.content = content;
        this.validForMinutes = validForMinutes;
    }

    /**
     * The service treats a response body as a failure when this is false, that is, when either
     * field is missing.
     */
    Boolean isComplete() {
        return content != null && validForMinutes != null;
    }

    public String getContent() {
        return content;
    }

    public Integer getValidForMinutes() {
        return validForMinutes;
    }
}
