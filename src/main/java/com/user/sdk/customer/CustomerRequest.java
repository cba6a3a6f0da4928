/*
 * Body of the register call, serialized by Gson as a "customer" object and a "device" object, each
 * built from a flattened map.
 */
package com.user.sdk.customer;

import com.user.sdk.events.predefined.DeviceInfo;

import java.util.Map;

class CustomerRequest {
    @com.google.gson.annotations.SerializedName("customer")
    private final Map<String, Object> customerAttributes;
    @com.google.gson.annotations.SerializedName("device")
    private final Map<String, Object> deviceAttributes;


    CustomerRequest(Customer customer, DeviceInfo device) {
        this.customerAttributes = customer.toFlat();
        this.deviceAttributes = device.toFlat();
    }

    void setUserKey(String key) {
        // Writes into the fresh map that toFlat returned, so the Customer object itself is left
        // unchanged.
        this.customerAttributes.put("userKey", key);
    }

}
