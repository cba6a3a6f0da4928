package profile;

import com.lanrenor.platinumleague.profile.UserProfileFragment;
import app.session.SharedPreferencesSession;
import videoupload.banner.UploadManager;

/**
 * Sets UserProfileFragment's injected fields, as the component hands them over.
 */
public abstract class UserProfileFragmentInjector {
    public static void injectSession(UserProfileFragment instance, SharedPreferencesSession value) {
        instance.session = value;
    }

    public static void injectUploadManager(UserProfileFragment instance, UploadManager value) {
        instance.uploadManager = value;
    }
}
