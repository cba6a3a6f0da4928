/*
 * Injection method that ScheduleTabFragmentBase casts its generated component to and calls.
 */
package app.schedule.hilt;

import com.lanrenor.platinumleague.event.schedule.ScheduleTabFragment;

public interface ScheduleTabFragmentInjector {
    void injectScheduleTabFragment(ScheduleTabFragment fragment);
}
