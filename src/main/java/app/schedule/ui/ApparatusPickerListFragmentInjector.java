/*
 * Injection entry point that HiltApparatusPickerListFragment calls once for each
 * ManageScheduleApparatusPickerListFragment instance.
 */
package app.schedule.ui;

import com.lanrenor.platinumleague.ui.manage_event.schedule.ManageScheduleApparatusPickerListFragment;

public interface ApparatusPickerListFragmentInjector {
  void injectApparatusPickerListFragment(
      ManageScheduleApparatusPickerListFragment manageScheduleApparatusPickerListFragment);
}
