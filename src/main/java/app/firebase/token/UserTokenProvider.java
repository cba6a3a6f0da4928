package app.firebase.token;

import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.internal.InternalAuthProvider;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.internal.InternalTokenResult;
import com.google.firebase.internal.api.FirebaseNoSignedInUserException;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Gets auth tokens from the user manager once the token source provides one. Until then, requests
 * get a null token.
 */
public class UserTokenProvider implements TokenProvider {

    private final Deferred tokenSource;
    private final AtomicReference currentUserManager = new AtomicReference<>();

    public UserTokenProvider(Deferred tokenSource) {
        this.tokenSource = tokenSource;
        tokenSource.whenAvailable(this::onUserManagerReady);
    }

    @Override
    public void getToken(boolean forceRefresh, TokenProvider.GetTokenCompletionListener callback) {
        InternalAuthProvider manager = (InternalAuthProvider) currentUserManager.get();
        // Before onUserManagerReady has run, nothing is cached, so the request is answered with
        // null instead of an error.
        if (manager != null) {
            manager.getAccessToken(forceRefresh)
                    .addOnSuccessListener(result -> onTokenSuccess(callback, result))
                    .addOnFailureListener(e -> onTokenFailure(callback, e));
        } else {
            callback.onSuccess(null);
        }
    }

    /**
     * Listening starts only after the token source is ready. Each token change reaches the
     * listener through the given executor.
     */
    @Override
    public void addTokenChangeListener(ExecutorService executorService, TokenProvider.TokenChangeListener listener) {
        tokenSource.whenAvailable(provider -> {
            addIdTokenListener(executorService, listener, provider);
        });

    }

    private static void addIdTokenListener(
            ExecutorService executorService,
            TokenProvider.TokenChangeListener listener,
            Provider userManagerTokenProviderReadySource) {
        InternalAuthProvider manager = (InternalAuthProvider) userManagerTokenProviderReadySource.get();
        manager
                .addIdTokenListener(
                        (token) -> {
                            dispatchToken(executorService, listener, token);
                        });
    }

    private static void dispatchToken(
            ExecutorService executorService, TokenProvider.TokenChangeListener listener, InternalTokenResult token) {
        executorService.execute(() -> notifyToken(listener, token));
    }

    private static void notifyToken(TokenProvider.TokenChangeListener listener, InternalTokenResult token) {
        listener.onTokenChange(token.getToken());
    }

    private static void onTokenSuccess(TokenProvider.GetTokenCompletionListener callback, GetTokenResult result) {
        callback.onSuccess(result.getToken());
    }

    private static void onTokenFailure(TokenProvider.GetTokenCompletionListener callback, Exception e) {
        // No signed-in user, or no auth API, is reported as a null token rather than an error. Any
        // other failure passes on only its message.
        if (isNoUserError(e)) {
            callback.onSuccess(null);
        } else {
            callback.onError(e.getMessage());
        }
    }

    private static boolean isNoUserError(Exception e) {
        return e instanceof FirebaseApiNotAvailableException
                || e instanceof FirebaseNoSignedInUserException;
    }

    /**
     * Later calls replace the cached manager, so getToken() always uses the newest one.
     */
    private void onUserManagerReady(Provider userManagerTokenProviderReadySource) {
        currentUserManager.set((InternalAuthProvider) userManagerTokenProviderReadySource.get());
    }
}
