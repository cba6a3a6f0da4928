/*
 * Injection method that ScheduleFragmentBase casts its generated component to and calls.
 */
package app.schedule.hilt;

import com.lanrenor.platinumleague.event.schedule.ScheduleFragment;

public interface ScheduleFragmentInjector {
    void injectScheduleFragment(ScheduleFragment fragment);
}
