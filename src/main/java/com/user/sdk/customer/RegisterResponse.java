/*
 * Registration reply parsed by Gson, with the user key inside a nested "user" object.
 */
package com.user.sdk.customer;

import androidx.annotation.Keep;

@Keep
public class RegisterResponse {
    @com.google.gson.annotations.SerializedName("user")
    private final UserPayload user;

    RegisterResponse(UserPayload user) {
        this.user = user;
    }

    Boolean isValid() {
        return user != null && user.key != null;
    }

    /**
     * Call only once isValid is true; a reply without a "user" object makes this throw
     * NullPointerException.
     */
    public String getKey() {
        return user.key;
    }

    static class UserPayload {
        @com.google.gson.annotations.SerializedName("key")
        private String key;
    }
}
