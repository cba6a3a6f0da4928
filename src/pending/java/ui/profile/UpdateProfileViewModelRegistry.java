package ui.profile;

import nw.a_2;

public abstract class UpdateProfileViewModelRegistry implements a_2 {
  /**
   * Returns the class name passed through lu.b_2.d, cast to String.
   */
  public static String getViewModelKey() {
    return (String) lu.b_2.d(UpdateProfileViewModelName.getViewModelClassName());
  }
}
