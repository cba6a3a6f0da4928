package com.user.sdk.customer;

/** Customer calls to the User.com API, sent with the current user key. */
public interface CustomerRemote {
    void registerCustomer(CustomerRequest request, CustomerUpdateCallback callback);

    void setFcmToken(String fcmToken);

    void setUserKey(String key);
}
