package tech.gusavila92.websocketclient;

import java.net.URI;

/**
 * Stand-in for tech.gusavila92:java-android-websocket-client's WebSocketClient, used only by the
 * in-tree User.com SDK's automation socket (PreloadWebSocket). That socket needs the User.com
 * realtime service, which can't be had: this client never connects and receives nothing.
 */
public abstract class WebSocketClient {
    public WebSocketClient(URI uri) {
    }

    public abstract void onOpen();

    public abstract void onTextReceived(String message);

    public abstract void onBinaryReceived(byte[] data);

    public abstract void onPingReceived(byte[] data);

    public abstract void onPongReceived(byte[] data);

    public abstract void onException(Exception e);

    public abstract void onCloseReceived();

    public void setConnectTimeout(int milliseconds) {
    }

    public void setReadTimeout(int milliseconds) {
    }

    public void enableAutomaticReconnection(long waitTimeBeforeReconnection) {
    }

    public void connect() {
    }

    public void close() {
    }
}
