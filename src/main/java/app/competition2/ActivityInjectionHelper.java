/*
 * Static field-injection step that writes the given upload manager into the competition activity's
 * public field, replacing any earlier value.
 */
package app.competition2;

import com.lanrenor.platinumleague.event.CompetitionActivity;

import videoupload.banner.UploadManager;

public abstract class ActivityInjectionHelper {
    public static void injectUploadManager(CompetitionActivity competitionActivity, UploadManager uploadManager) {
        competitionActivity.uploadManager = uploadManager;
    }
}
