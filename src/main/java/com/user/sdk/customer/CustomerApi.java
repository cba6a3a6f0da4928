package com.user.sdk.customer;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface CustomerApi {
    @POST("api/sdk/v1/ping/")
    Call<RegisterResponse> registerCustomer(@Body CustomerRequest request, @Header("X-User-Key") String userKey);

    @POST("api/sdk/v1/fcm_key/")
    Call<Void> setFcmToken(@Body FcmKeyBody body, @Header("X-User-Key") String userKey);
}
