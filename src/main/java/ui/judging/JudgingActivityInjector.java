/*
 * Declares the call that injects dependencies into a JudgingActivity instance.
 */
package ui.judging;

import com.lanrenor.platinumleague.judging.JudgingActivity;

public interface JudgingActivityInjector {
    public void inject(JudgingActivity activity);
}
