package recordperformance;

import com.lanrenor.platinumleague.record_performance.RecordPerformanceActivity;
import videoupload.banner.UploadManager;

/**
 * Sets RecordPerformanceActivity's injected fields, as the component hands them over.
 */
public abstract class RecordPerformanceActivityInjector {
    public static void injectUploadManager(RecordPerformanceActivity instance, UploadManager value) {
        instance.uploadManager = value;
    }
}
