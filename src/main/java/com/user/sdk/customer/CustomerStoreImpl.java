/*
 * Joins the remote customer client with local storage. On construction the remote client is given
 * the persisted user key, so calls after an app restart reuse it. A successful registration saves
 * both the customer and the returned key locally before the caller is told. setUserKey updates
 * only the remote client, so the stored key changes only when a registration succeeds.
 */
package com.user.sdk.customer;

import com.user.sdk.events.predefined.DeviceInfo;
import com.user.sdk.storage.CustomerLocalStore;

public class CustomerStoreImpl implements CustomerStore {


    private final CustomerRemote remoteApi;
    private final CustomerLocalStore localStore;

    public CustomerStoreImpl(CustomerRemote remoteApi, CustomerLocalStore localStore) {
        this.remoteApi = remoteApi;
        this.localStore = localStore;
        remoteApi.setUserKey(localStore.getUserKey());
    }

    @Override
    public Customer getCustomer() {
        return localStore.getCustomer();
    }

    @Override
    public void registerCustomer(Customer customer, DeviceInfo deviceInfo, CustomerUpdateCallback callback) {
        // On failure nothing is written locally and the error is passed on unchanged.
        remoteApi.registerCustomer(new CustomerRequest(customer, deviceInfo), new CustomerUpdateCallback() {
            @Override
            public void onSuccess(RegisterResponse response) {
                localStore.setCustomer(customer);
                localStore.setUserKey(response.getKey());
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    @Override
    public void setUserKey(String key) {
        remoteApi.setUserKey(key);
    }

    @Override
    public String getUserKey() {
        return localStore.getUserKey();
    }

    @Override
    public void setFcmToken(String fcmToken) {
        // The token request is only queued here, and local customer data is cleared straight
        // after, without waiting for the server's reply.
        remoteApi.setFcmToken(fcmToken);
        localStore.clear();
    }
}
