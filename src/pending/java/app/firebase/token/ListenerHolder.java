package app.firebase.token;

import com.google.firebase.database.core.h_2;

import java.util.concurrent.ExecutorService;

/**
 * Holds the listener for a token change.
 */
public final class ListenerHolder {

    public final ExecutorService service;
    public final h_2.b_2 listener;

    /**
     * Keeps a listener together with the executor service passed with it; neither argument is
     * checked for null.
     */
    public ListenerHolder(ExecutorService executorService, h_2.b_2 listener) {
        this.service = executorService;
        this.listener = listener;
    }
}
