package app.brararel;

import com.lanrenor.platinumleague.ui.manage_event.manage_teams_list.BraraRelFragment;

/**
 * The component from generatedComponent() is cast to this type so it can inject
 * BraraRelFragment.
 */
public interface BraraRelFragmentInjector {
  void inject(BraraRelFragment braraRelFragment);
}
