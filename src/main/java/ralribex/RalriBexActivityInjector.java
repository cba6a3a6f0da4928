package ralribex;

import com.lanrenor.platinumleague.ralribex.RalriBexActivity;
import videoupload.banner.UploadManager;

/**
 * Sets RalriBexActivity's injected fields, as the component hands them over.
 */
public abstract class RalriBexActivityInjector {
    public static void injectUploadManager(RalriBexActivity instance, UploadManager value) {
        instance.uploadManager = value;
    }
}
