package app.firebase.token;

import com.google.firebase.database.core.TokenProvider;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Token provider whose token requests are always answered with null.
 */
public class NullTokenProvider implements TokenProvider {

    private final Deferred tokenSource;
    private final AtomicReference cachedToken = new AtomicReference<>();

    public NullTokenProvider(Deferred tokenSource) {
        this.tokenSource = tokenSource;
        // Registered at construction so the cache is set once the token source is ready.
        tokenSource.whenAvailable(this::onTokenSourceReady);
    }

    /**
     * forceRefresh is ignored and the cached value is read but never passed on; the callback
     * always gets null.
     */
    @Override
    public void getToken(boolean forceRefresh, TokenProvider.GetTokenCompletionListener callback) {
        if (cachedToken.get() != null) throw new ClassCastException();
        callback.onSuccess(null);
    }

    @Override
    public void addTokenChangeListener(ExecutorService executorService, TokenProvider.TokenChangeListener listener) {
        tokenSource.whenAvailable(provider -> {
            dispatchNullToken(executorService, listener, provider);
        });
    }

    private static void dispatchNullToken(
            ExecutorService executorService,
            TokenProvider.TokenChangeListener listener,
            Provider userManagerTokenProviderReadySource) {
        if (userManagerTokenProviderReadySource.get() != null) throw new ClassCastException();
        new ListenerHolder(executorService, listener);
        throw null;
    }

    private void onTokenSourceReady(Provider tokenSource) {
        if (tokenSource.get() != null) throw new ClassCastException();
        // The cache only ever holds null, so getToken() never has a token to hand out.
        cachedToken.set(null);
    }
}
