/*
 * Injection entry point that HiltTurnusFragment calls once per ManageScheduleTurnusFragment
 * instance.
 */
package app.schedule.ui;

import com.lanrenor.platinumleague.ui.manage_event.schedule.ManageScheduleTurnusFragment;

public interface TurnusFragmentInjector {
  void injectTurnusFragment(ManageScheduleTurnusFragment manageScheduleTurnusFragment);
}
