package com.user.sdk.storage;

import com.user.sdk.customer.Customer;

/** The customer and user key kept on the device. */
public interface CustomerLocalStore {
    Customer getCustomer();

    void setCustomer(Customer customer);

    String getUserKey();

    void setUserKey(String key);

    void clear();
}
