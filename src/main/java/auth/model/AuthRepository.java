package auth.model;

/**
 * The stored access and refresh tokens: read, saved one by one, or cleared together.
 */
public interface AuthRepository {
    String getAccessToken();
    String getRefreshToken();
    void saveAccessToken(String token);
    void saveRefreshToken(String refreshToken);
    void clear();
}
