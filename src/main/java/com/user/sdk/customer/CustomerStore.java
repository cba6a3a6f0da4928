/*
 * Contract for customer data kept both locally and on the server: registration, the user key and
 * the FCM token.
 */
package com.user.sdk.customer;

import com.user.sdk.events.predefined.DeviceInfo;

public interface CustomerStore {
    Customer getCustomer();

    void registerCustomer(Customer customer, DeviceInfo device, CustomerUpdateCallback callback);

    void setUserKey(String key);

    String getUserKey();

    void setFcmToken(String fcmToken);
}
