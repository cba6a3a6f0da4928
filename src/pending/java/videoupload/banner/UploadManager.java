/*
 * Declares an application-wide manager that is initialized with the Application. It exposes
 * session state as LiveData, loading and logout controls, and register and profile-update calls
 * that take positional strings and a boolean flag.
 */
package videoupload.banner;

import android.app.Application;

import androidx.lifecycle.LiveData;

public interface UploadManager {
    void initialize(Application application);
    void register(
            String first,
            String second,
            String third,
            String fourth,
            String fifth,
            boolean flag);

    LiveData getSessionState();

    void setLoading(boolean loading);
    void logout();

    void updateProfile(
            String first,
            String second,
            String third,
            String fourth,
            boolean flag);
}
