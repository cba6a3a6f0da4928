/*
 * Sends customer registration and FCM token requests through Retrofit's asynchronous enqueue. It
 * keeps the current user key, which setUserKey replaces, and passes it with every call.
 * Registration replies count as successful only when they carry a user key.
 */
package com.user.sdk.customer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class CustomerRemoteImpl implements CustomerRemote {
    private final CustomerApi api;
    /**
     * Starts empty, which marks a customer with no server key yet; CustomerStoreImpl seeds it with
     * the persisted key.
     */
    private String userKey = "";

    public CustomerRemoteImpl(CustomerApi api) {
        this.api = api;
    }

    @Override
    public void registerCustomer(CustomerRequest request, CustomerUpdateCallback callback) {
        // With an empty key the request body gets no userKey entry, though the empty key is still
        // passed to the API call.
        if (!userKey.isEmpty()) {
            request.setUserKey(userKey);
        }
        api.registerCustomer(request, userKey).enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                // A 2xx reply whose body is missing or has no user key is still failed, wrapped in
                // an HttpException built from the response.
                if (response.isSuccessful() && response.body() != null && response.body().isValid()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    @Override
    public void setFcmToken(String fcmToken) {
        // The outcome is ignored in both callbacks, so a failed token update is never reported.
        api.setFcmToken(new FcmKeyBody(fcmToken), userKey).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }

    @Override
    public void setUserKey(String key) {
        this.userKey = key;
    }

}
