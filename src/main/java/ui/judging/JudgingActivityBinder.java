/*
 * Injects an UploadManager into a JudgingActivity by assigning its uploadManager field directly.
 */
package ui.judging;

import com.lanrenor.platinumleague.judging.JudgingActivity;

import videoupload.banner.UploadManager;

public abstract class JudgingActivityBinder {
    public static void bindDependency(JudgingActivity activity, UploadManager value) {
        activity.uploadManager = value;
    }
}
