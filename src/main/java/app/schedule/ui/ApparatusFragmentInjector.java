/*
 * Injection entry point that HiltApparatusFragment calls once per ManageScheduleApparatusFragment
 * instance.
 */
package app.schedule.ui;

import com.lanrenor.platinumleague.ui.manage_event.schedule.ManageScheduleApparatusFragment;

public interface ApparatusFragmentInjector {
  void injectApparatusFragment(ManageScheduleApparatusFragment manageScheduleApparatusFragment);
}
