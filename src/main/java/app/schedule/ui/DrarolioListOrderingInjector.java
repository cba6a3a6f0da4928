/*
 * Declares a single injection method that takes a ManageScheduleDrarolioListOrderingFragment
 * instance to fill in.
 */
package app.schedule.ui;

import com.lanrenor.platinumleague.ui.manage_event.schedule.ManageScheduleDrarolioListOrderingFragment;

public interface DrarolioListOrderingInjector {
  void injectDrarolioListOrdering(
      ManageScheduleDrarolioListOrderingFragment manageScheduleDrarolioListOrderingFragment);
}
