/*
 * The fragment component is cast to this interface to inject EditTeamFormatDialogFragment.
 */
package app.brararel;

import com.lanrenor.platinumleague.ui.manage_event.manage_teams_list.EditTeamFormatDialogFragment;

public interface EditTeamFormatInjector {
  void inject(EditTeamFormatDialogFragment editTeamFormatDialogFragment);
}
