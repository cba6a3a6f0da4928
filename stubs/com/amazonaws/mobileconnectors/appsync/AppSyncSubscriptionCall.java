// Stand-in for com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall of the AWS AppSync Android
// SDK (not served by any registry): one subscription on the AppSync realtime websocket (subprotocol
// graphql-ws: connection_init, start, data, stop). Each data message is read through the operation's
// response mapper and handed to the callback.
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.Subscription;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.exception.ApolloNetworkException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class AppSyncSubscriptionCall {
    private final OkHttpClient httpClient;
    private final String realtimeUrl;
    private final String apiKey;
    private final Subscription subscription;
    private final String id = UUID.randomUUID().toString();
    private volatile WebSocket webSocket;
    private volatile boolean canceled;

    AppSyncSubscriptionCall(OkHttpClient httpClient, String realtimeUrl, String apiKey, Subscription subscription) {
        this.httpClient = httpClient;
        this.realtimeUrl = realtimeUrl;
        this.apiKey = apiKey;
        this.subscription = subscription;
    }

    public void execute(final Callback callback) {
        Request request = new Request.Builder().url(realtimeUrl).header("Sec-WebSocket-Protocol", "graphql-ws").build();
        webSocket = httpClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, okhttp3.Response response) {
                socket.send("{\"type\":\"connection_init\"}");
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                JsonObject message = JsonParser.parseString(text).getAsJsonObject();
                String type = message.has("type") ? message.get("type").getAsString() : "";
                switch (type) {
                    case "connection_ack":
                        socket.send(startMessage());
                        break;
                    case "data":
                        JsonElement data = message.getAsJsonObject("payload").get("data");
                        Object mapped = data == null || data.isJsonNull() ? null
                                : subscription.wrapData((Operation.Data) subscription.responseFieldMapper().map(new JsonResponseReader(data.getAsJsonObject())));
                        callback.onResponse(Response.builder(subscription).data(mapped).build());
                        break;
                    case "error":
                        callback.onFailure(new ApolloException("Subscription error: " + message.get("payload"), null));
                        break;
                    case "complete":
                        callback.onCompleted();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, okhttp3.Response response) {
                if (!canceled) callback.onFailure(new ApolloNetworkException("Subscription connection failed", t));
            }
        });
    }

    public void cancel() {
        canceled = true;
        WebSocket socket = webSocket;
        if (socket != null) {
            socket.send("{\"type\":\"stop\",\"id\":\"" + id + "\"}");
            socket.close(1000, null);
        }
    }

    private String startMessage() {
        JsonObject query = new JsonObject();
        query.addProperty("query", subscription.queryDocument());
        query.add("variables", new Gson().toJsonTree(subscription.variables().valueMap()));
        JsonObject authorization = new JsonObject();
        if (apiKey != null) authorization.addProperty("x-api-key", apiKey);
        JsonObject extensions = new JsonObject();
        extensions.add("authorization", authorization);
        JsonObject payload = new JsonObject();
        payload.addProperty("data", query.toString());
        payload.add("extensions", extensions);
        JsonObject start = new JsonObject();
        start.addProperty("id", id);
        start.addProperty("type", "start");
        start.add("payload", payload);
        return start.toString();
    }

    public interface Callback {
        void onResponse(Response<?> response);

        void onFailure(ApolloException e);

        void onCompleted();
    }

    private static final class JsonResponseReader implements ResponseReader {
        private final JsonObject json;

        JsonResponseReader(JsonObject json) {
            this.json = json;
        }

        private JsonElement value(ResponseField field) {
            JsonElement value = json.get(field.responseName());
            return value == null || value.isJsonNull() ? null : value;
        }

        @Override
        public String readString(ResponseField field) {
            JsonElement value = value(field);
            return value == null ? null : value.getAsString();
        }

        @Override
        public Object readCustomType(ResponseField.CustomTypeField field) {
            JsonElement value = value(field);
            return value == null ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }

        @Override
        public <T> T readObject(ResponseField field, ObjectReader<T> objectReader) {
            JsonElement value = value(field);
            return value == null ? null : objectReader.read(new JsonResponseReader(value.getAsJsonObject()));
        }
    }
}
