/*
 * Opens a WebSocket for one app and key and passes the content of "preload_content" messages to a
 * listener. connect(key) closes any current socket, builds the URL and opens a new client, while
 * disconnect closes it and clears the URL. Every field is static, so all instances share one
 * socket, URL, listener, app id and base URL, and the most recently constructed instance's values
 * are used.
 */
package com.user.sdk.preloadContent;

import com.google.gson.GsonBuilder;

import java.net.URI;
import java.net.URISyntaxException;

import com.google.gson.annotations.SerializedName;
import tech.gusavila92.websocketclient.WebSocketClient;

public class PreloadWebSocket {
    private static final String PRELOAD_TYPE = "preload_content";

    private class Payload {
        @SerializedName("content")
        String content;
    }

    private class Message {
        @SerializedName("type")
        String type;
        @SerializedName("payload")
        Payload payload;
    }

    private static String appId;
    private static String url;
    private static WebSocketClient socket;
    private static PreloadUpdateListener listener;
    private static String baseUrl;

    public PreloadWebSocket(String appId, String baseUrl, PreloadUpdateListener listener) {
        this.appId  = appId;
        this.baseUrl = baseUrl;
        this.listener = listener;
    }

    public interface PreloadUpdateListener {
        void onContentReceived(String newContent);
    }

    private void connect() {
        URI uri;

        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return;
        }

        // connect(key) nulls the socket just before this, so each call builds a fresh client.
        if (socket == null) {
            socket = new WebSocketClient(uri) {
                @Override
                public void onOpen() {

                }

                @Override
                public void onTextReceived(String s) {
                    if (listener != null) {
                        Message message = new GsonBuilder().create().fromJson(s, Message.class);
                        // Messages of any other type, or without payload content, are ignored.
                        if (message != null && PRELOAD_TYPE.equals(message.type) && message.payload != null && message.payload.content != null) {
                            listener.onContentReceived(message.payload.content);
                        }
                    }
                }

                @Override
                public void onBinaryReceived(byte[] data) {

                }

                @Override
                public void onPingReceived(byte[] data) {

                }

                @Override
                public void onPongReceived(byte[] data) {

                }

                @Override
                public void onException(Exception e) {

                }

                @Override
                public void onCloseReceived() {

                }
            };

            // Times are in milliseconds: 10 s to connect and 60 s for reads, and after a drop the
            // client reconnects after 5 s.
            socket.setConnectTimeout(10000);
            socket.setReadTimeout(60000);
            socket.enableAutomaticReconnection(5000);

            socket.connect();
        }
    }

    public void connect(String key) {
        disconnect();
        url = buildSocketUrl(appId, key, baseUrl);
        connect();
    }

    public void disconnect() {
        if (socket != null) {
            socket.close();
        }

        socket = null;
        url = null;
    }

    private String buildSocketUrl(String appId, String key, String baseUrl) {
        String url = baseUrl.replace("https", "wss");
        url = url.replace("http", "wss");

        return String.format("%sws/widget/%s/%s/", url, appId, key);
    }
}
