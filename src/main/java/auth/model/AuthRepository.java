package auth.model;

/**
 * Getter and setter pairs for the user id and the token, plus clearToken.
 */
public interface AuthRepository {
    String getUserId();
    void setUserId(String id);
    String getToken();
    void setToken(String token);
    void clearToken();
}
