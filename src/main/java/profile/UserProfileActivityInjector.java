package profile;

import com.lanrenor.platinumleague.profile.UserProfileActivity;
import videoupload.banner.UploadManager;

/**
 * Sets UserProfileActivity's injected fields, as the component hands them over.
 */
public abstract class UserProfileActivityInjector {
    public static void injectUploadManager(UserProfileActivity instance, UploadManager value) {
        instance.uploadManager = value;
    }
}
