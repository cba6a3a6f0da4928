/*
 * Injection entry point that fills in a competition activity's dependencies.
 */
package app.competition2;

import com.lanrenor.platinumleague.event.CompetitionActivity;

public interface ActivityInjector {
    void injectActivity(CompetitionActivity activity);
}
