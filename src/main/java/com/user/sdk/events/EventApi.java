package com.user.sdk.events;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/** Sends tracked events to User.com. */
public class EventApi {
    private final Client client;

    public EventApi(Client client) {
        this.client = client;
    }

    public String getApiKey() {
        return client.apiKey;
    }

    Call<Void> send(String userKey, Map<String, Object> body) {
        return client.endpoints.event(body, userKey);
    }

    public interface Endpoints {
        @POST("api/sdk/v1/event/")
        Call<Void> event(@Body Map<String, Object> body, @Header("X-User-Key") String userKey);
    }

    public static final class Client {
        final String apiKey;
        final Endpoints endpoints;

        public Client(String apiKey, Endpoints endpoints) {
            this.apiKey = apiKey;
            this.endpoints = endpoints;
        }
    }
}
