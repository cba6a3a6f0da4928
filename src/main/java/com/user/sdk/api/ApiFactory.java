package com.user.sdk.api;

import com.user.sdk.customer.CustomerApi;
import com.user.sdk.events.EventApi;
import com.user.sdk.preloadContent.PreloadContentApi;

/** Builds the User.com REST clients for one api key and base url. */
public interface ApiFactory {
    EventApi.Client createEventApi(String apiKey, String baseUrl);

    CustomerApi createCustomerApi(String apiKey, String baseUrl);

    PreloadContentApi createPreloadContentApi(String apiKey, String baseUrl);
}
