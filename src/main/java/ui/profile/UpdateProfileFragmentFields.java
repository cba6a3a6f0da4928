package ui.profile;

import com.lanrenor.platinumleague.updateprofile.UpdateProfileFragment;

import app.session.SharedPreferencesSession;

/**
 * Static setter: setViewModelFactory writes the given session into fragment.session.
 */
public abstract class UpdateProfileFragmentFields {
  public static void setViewModelFactory(UpdateProfileFragment fragment,
      SharedPreferencesSession session) {
    fragment.session = session;
  }
}
