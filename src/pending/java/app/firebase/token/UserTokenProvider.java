package app.firebase.token;

import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.auth.f_2;
import com.google.firebase.database.core.h_2;
import com.google.firebase.internal.api.FirebaseNoSignedInUserException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Gets auth tokens from the user manager once the token source provides one. Until then, requests
 * get a null token.
 */
public class UserTokenProvider implements h_2 {

    private final bp.a_2 tokenSource;
    private final AtomicReference currentUserManager = new AtomicReference<>();

    public UserTokenProvider(bp.a_2 tokenSource) {
        this.tokenSource = tokenSource;
        tokenSource.a(this::onUserManagerReady);
    }

    @Override
    public void a(boolean forceRefresh, h_2.a_2 callback) {
        mn.b_2 manager = (mn.b_2) currentUserManager.get();
        // Before onUserManagerReady has run, nothing is cached, so the request is answered with
        // null instead of an error.
        if (manager != null) {
            manager.b(forceRefresh)
                    .addOnSuccessListener(result -> onTokenSuccess(callback, result))
                    .addOnFailureListener(e -> onTokenFailure(callback, e));
        } else {
            callback.a(null);
        }
    }

    /**
     * Listening starts only after the token source is ready. Each token change reaches the
     * listener through the given executor.
     */
    @Override
    public void b(ExecutorService executorService, h_2.b_2 listener) {
        tokenSource.a(provider -> {
            fetchTokenAsync(executorService, listener, provider);
        });

    }

    private static void fetchTokenAsync(
            ExecutorService executorService,
            h_2.b_2 listener,
            bp.b_2 userManagerTokenProviderReadySource) {
        mn.b_2 manager = (mn.b_2) userManagerTokenProviderReadySource.get();
        manager
                .a(
                        (token) -> {
                            dispatchToken(executorService, listener, token);
                        });
    }

    private static void dispatchToken(
            ExecutorService executorService, h_2.b_2 listener, fp.b_2 token) {
        executorService.execute(() -> notifyToken(listener, token));
    }

    private static void notifyToken(h_2.b_2 listener, fp.b_2 token) {
        listener.a(token.a());
    }

    private static void onTokenSuccess(h_2.a_2 callback, f_2 result) {
        callback.a(result.c());
    }

    private static void onTokenFailure(h_2.a_2 callback, Exception e) {
        // No signed-in user, or no auth API, is reported as a null token rather than an error. Any
        // other failure passes on only its message.
        if (isNoUserError(e)) {
            callback.a(null);
        } else {
            callback.b(e.getMessage());
        }
    }

    private static boolean isNoUserError(Exception e) {
        return e instanceof FirebaseApiNotAvailableException
                || e instanceof FirebaseNoSignedInUserException;
    }

    /**
     * Later calls replace the cached manager, so a() always uses the newest one.
     */
    private void onUserManagerReady(bp.b_2 userManagerTokenProviderReadySource) {
        currentUserManager.set((mn.b_2) userManagerTokenProviderReadySource.get());
    }
}
