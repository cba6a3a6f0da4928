/*
 * Request body carrying one FCM token, serialized by Gson under the key "fcm_key".
 */
package com.user.sdk.customer;

class FcmKeyBody {
    @com.google.gson.annotations.SerializedName("fcm_key")
    private final String fcmKey;

    FcmKeyBody(String fcmKey) {
        this.fcmKey = fcmKey;
    }
}
