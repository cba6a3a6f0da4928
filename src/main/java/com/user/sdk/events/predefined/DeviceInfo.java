package com.user.sdk.events.predefined;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/** The device attributes sent with a customer registration. */
public class DeviceInfo {
    private final String fcmToken;

    public DeviceInfo(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public Map<String, Object> toFlat() {
        Map<String, Object> flat = new HashMap<>();
        flat.put("fcm_key", fcmToken);
        flat.put("os_type", "android");
        flat.put("version", Build.VERSION.RELEASE);
        flat.put("model", Build.MODEL);
        return flat;
    }
}
