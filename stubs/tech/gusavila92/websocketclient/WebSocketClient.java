package tech.gusavila92.websocketclient;

import java.net.URI;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Stand-in for tech.gusavila92:java-android-websocket-client's WebSocketClient (not served by any
 * registry), used by the in-tree User.com SDK's automation socket (PreloadWebSocket): hands on to
 * OkHttp's WebSocket. Texts and binary frames reach the callbacks on OkHttp's reader thread; with
 * automatic reconnection, a failed or closed socket is opened again after the wait until close().
 */
public abstract class WebSocketClient {
    private final URI uri;
    private int connectTimeout;
    private int readTimeout;
    private long reconnectWait = -1;
    private volatile boolean closed;
    private volatile WebSocket socket;

    public WebSocketClient(URI uri) {
        this.uri = uri;
    }

    public abstract void onOpen();

    public abstract void onTextReceived(String message);

    public abstract void onBinaryReceived(byte[] data);

    public abstract void onPingReceived(byte[] data);

    public abstract void onPongReceived(byte[] data);

    public abstract void onException(Exception e);

    public abstract void onCloseReceived();

    public void setConnectTimeout(int milliseconds) {
        connectTimeout = milliseconds;
    }

    public void setReadTimeout(int milliseconds) {
        readTimeout = milliseconds;
    }

    public void enableAutomaticReconnection(long waitTimeBeforeReconnection) {
        reconnectWait = waitTimeBeforeReconnection;
    }

    public void connect() {
        closed = false;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .build();
        socket = client.newWebSocket(new Request.Builder().url(uri.toString()).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                WebSocketClient.this.onOpen();
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                onTextReceived(text);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                onBinaryReceived(bytes.toByteArray());
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
                onCloseReceived();
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                reconnect(client);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                onException(t instanceof Exception ? (Exception) t : new Exception(t));
                reconnect(client);
            }
        });
    }

    private void reconnect(OkHttpClient client) {
        client.dispatcher().executorService().shutdown();
        if (closed || reconnectWait < 0) {
            return;
        }
        Thread retry = new Thread(() -> {
            try {
                Thread.sleep(reconnectWait);
            } catch (InterruptedException e) {
                return;
            }
            if (!closed) {
                connect();
            }
        });
        retry.setDaemon(true);
        retry.start();
    }

    public void close() {
        closed = true;
        WebSocket current = socket;
        if (current != null) {
            current.close(1000, null);
        }
    }
}
