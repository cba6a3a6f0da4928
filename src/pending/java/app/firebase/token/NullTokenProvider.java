package app.firebase.token;

import com.google.firebase.database.core.h_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Token provider whose token requests are always answered with null.
 */
public class NullTokenProvider implements h_2 {

    private final bp.a_2 tokenSource;
    private final AtomicReference cachedToken = new AtomicReference<>();

    public NullTokenProvider(bp.a_2 tokenSource) {
        this.tokenSource = tokenSource;
        // Registered at construction so the cache is set once the token source is ready.
        tokenSource.a(this::onTokenSourceReady);
    }

    /**
     * forceRefresh is ignored and the cached value is read but never passed on; the callback
     * always gets null.
     */
    @Override
    public void a(boolean forceRefresh, h_2.a_2 callback) {
        android.support.v4.media.session.b_2.a(cachedToken.get());
        callback.a(null);
    }

    @Override
    public void b(ExecutorService executorService, h_2.b_2 listener) {
        tokenSource.a(provider -> {
            dispatchNullToken(executorService, listener, provider);
        });
    }

    private static void dispatchNullToken(
            ExecutorService executorService,
            h_2.b_2 listener,
            bp.b_2 userManagerTokenProviderReadySource) {
        android.support.v4.media.session.b_2.a(userManagerTokenProviderReadySource.get());
        new ListenerHolder(executorService, listener);
        throw null;
    }

    private void onTokenSourceReady(bp.b_2 tokenSource) {
        android.support.v4.media.session.b_2.a(tokenSource.get());
        // The cache only ever holds null, so a() never has a token to hand out.
        cachedToken.set(null);
    }
}
