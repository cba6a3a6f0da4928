package com.user.sdk.api;

import com.user.sdk.customer.CustomerApi;
import com.user.sdk.events.EventApi;
import com.user.sdk.preloadContent.PreloadContentApi;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Retrofit clients that send the api key as "Authorization: Token <key>". */
public class ApiFactoryImpl implements ApiFactory {

    private Retrofit retrofit(String apiKey, String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Token " + apiKey).build()))
                .build();
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build();
    }

    @Override
    public EventApi.Client createEventApi(String apiKey, String baseUrl) {
        return new EventApi.Client(apiKey, retrofit(apiKey, baseUrl).create(EventApi.Endpoints.class));
    }

    @Override
    public CustomerApi createCustomerApi(String apiKey, String baseUrl) {
        return retrofit(apiKey, baseUrl).create(CustomerApi.class);
    }

    @Override
    public PreloadContentApi createPreloadContentApi(String apiKey, String baseUrl) {
        return retrofit(apiKey, baseUrl).create(PreloadContentApi.class);
    }
}
