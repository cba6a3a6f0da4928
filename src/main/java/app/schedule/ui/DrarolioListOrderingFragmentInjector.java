/*
 * Injection entry point that HiltDrarolioListOrderingFragment calls once, passing the fragment as
 * a BaseManageScheduleDrarolioListOrderingFragment.
 */
package app.schedule.ui;

import com.lanrenor.platinumleague.ui.manage_event.schedule.BaseManageScheduleDrarolioListOrderingFragment;

public interface DrarolioListOrderingFragmentInjector {
  void injectDrarolioListOrderingFragment(
      BaseManageScheduleDrarolioListOrderingFragment baseManageScheduleDrarolioListOrderingFragment);
}
