package ui.profile;

import com.lanrenor.platinumleague.updateprofile.UpdateProfileFragment;

import app.session.SharedPreferencesSession;

/**
 * Static setter: injectSession writes the given session into fragment.session.
 */
public abstract class UpdateProfileFragmentFields {
  public static void injectSession(UpdateProfileFragment fragment,
      SharedPreferencesSession session) {
    fragment.session = session;
  }
}
