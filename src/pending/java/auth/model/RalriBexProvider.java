/*
 * Declares stored session and profile values: access token, profile fields, locale, retry and
 * launch counts, and a Tokens settings object. Most of these have both a getter and a setter. It
 * also declares first-launch, registration and login checks, plus a call that clears the session.
 */
package auth.model;

public interface RalriBexProvider {
    boolean isFirstLaunch();

    Tokens getSettings();

    String getAccessToken();
    void setAccessToken(String access_token);

    String getDisplayName();
    void setDisplayName(String display_name);

    String getEmail();
    void setEmail(String email);

    String getRegion();
    void setRegion(String region);

    void setNickname(String nickname);
    String getNickname();

    void setPhoneNumber(String phone);
    String getPhoneNumber();

    int getRetryCount();
    void setRetryCount(int count);

    int getLaunchCount();
    void setLocale(String locale);
    String getLocale();

    void setSettings(Tokens settings);

    boolean isRegistered();
    void clearSession();
    boolean isLoggedIn();
}
