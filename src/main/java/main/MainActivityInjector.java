package main;

import com.lanrenor.platinumleague.main.MainActivity;
import videoupload.banner.UploadManager;

/**
 * Sets MainActivity's injected fields, as the component hands them over.
 */
public abstract class MainActivityInjector {
    public static void injectUploadManager(MainActivity instance, UploadManager value) {
        instance.uploadManager = value;
    }
}
