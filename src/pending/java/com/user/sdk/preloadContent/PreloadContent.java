package com.user.sdk.preloadContent;

import com.user.sdk.Keep;

import serialization.JsonName;

/**
 * Content for one key, plus how many minutes it may be served from cache.
 */
@Keep
public class PreloadContent {

    @JsonName("content")
    String content;

    @JsonName("valid_for")
    Integer validForMinutes; // until the content has to be refreshed

    public PreloadContent(String content, Integer validForMinutes) {
        this.content = content;
        this.validForMinutes = validForMinutes;
    }

    /**
     * Responses missing either field are rejected.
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
