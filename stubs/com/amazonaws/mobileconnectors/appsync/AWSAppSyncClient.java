// Stand-in for com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient of the AWS AppSync Android SDK
// (not served by any registry): subscriptions over the AppSync realtime websocket. The realtime URL is
// the system property appsync.url.{configuration name} or else appsync.url when set, else derived from
// the configured AppSync ApiUrl as the SDK does (wss, appsync-realtime-api).
package com.amazonaws.mobileconnectors.appsync;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.apollographql.apollo.api.Subscription;
import com.google.gson.JsonObject;

import okhttp3.OkHttpClient;

public class AWSAppSyncClient {
    private final OkHttpClient httpClient = new OkHttpClient();
    private final String realtimeUrl;
    private final String apiKey;

    AWSAppSyncClient(String realtimeUrl, String apiKey) {
        this.realtimeUrl = realtimeUrl;
        this.apiKey = apiKey;
    }

    public static Builder builder() {
        return new Builder();
    }

    public AppSyncSubscriptionCall subscribe(Subscription subscription) {
        return new AppSyncSubscriptionCall(httpClient, realtimeUrl, apiKey, subscription);
    }

    public static class Builder {
        private AWSConfiguration awsConfiguration;

        public Builder context(Context context) {
            return this;
        }

        public Builder awsConfiguration(AWSConfiguration awsConfiguration) {
            this.awsConfiguration = awsConfiguration;
            return this;
        }

        public AWSAppSyncClient build() {
            JsonObject appSync = awsConfiguration.optJsonObject("AppSync");
            String apiUrl = appSync.get("ApiUrl").getAsString();
            String url = System.getProperty("appsync.url." + awsConfiguration.getConfiguration(), System.getProperty("appsync.url",
                    apiUrl.replace("https://", "wss://").replace("appsync-api", "appsync-realtime-api")));
            return new AWSAppSyncClient(url, appSync.has("ApiKey") ? appSync.get("ApiKey").getAsString() : null);
        }
    }
}
