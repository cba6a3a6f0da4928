/*
 * Gives the EditTeamFormat view model's fully qualified class name as a constant.
 */
package app.brararel;

public abstract class EditTeamFormatViewModelName {
  public static String getViewModelName() {
    return "com.lanrenor.platinumleague.ui.manage_event.manage_teams_list.EditTeamFormatViewModel";
  }
}
