package app.firebase.token;

import com.google.firebase.database.core.TokenProvider;

import java.util.concurrent.ExecutorService;

/**
 * Holds the listener for a token change.
 */
public final class ListenerHolder {

    public final ExecutorService service;
    public final TokenProvider.TokenChangeListener listener;

    /**
     * Keeps a listener together with the executor service passed with it; neither argument is
     * checked for null.
     */
    public ListenerHolder(ExecutorService executorService, TokenProvider.TokenChangeListener listener) {
        this.service = executorService;
        this.listener = listener;
    }
}
