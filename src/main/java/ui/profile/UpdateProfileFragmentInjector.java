/*
 * UpdateProfileFragmentBase casts its generated component to this type to inject the fragment.
 */
package ui.profile;

import com.lanrenor.platinumleague.updateprofile.UpdateProfileFragment;

public interface UpdateProfileFragmentInjector {
  void injectUpdateProfileFragment(UpdateProfileFragment updateProfileFragment);
}
