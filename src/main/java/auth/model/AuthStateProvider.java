package auth.model;

public interface AuthStateProvider {
    /**
     * Whether the app holds a signed-in session, and that session's user id.
     */
    boolean isLoggedIn();
    String getUserId();
}
