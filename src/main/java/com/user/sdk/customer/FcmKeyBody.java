package com.user.sdk.customer;

/**
 * Request body holding the token for setFcmToken, built fresh on each call.
 */
class FcmKeyBody {
    @zp.c_2("fcm_key")
    private final String fcmKey;

    FcmKeyBody(String fcmKey) {
        this.fcmKey = fcmKey;
    }
}
