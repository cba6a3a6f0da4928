package ui.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UpdateProfileViewModelRegistry implements Factory {
  /**
   * Returns the class name passed through Preconditions.checkNotNullFromProvides, cast to String.
   */
  public static String getViewModelKey() {
    return (String) Preconditions.checkNotNullFromProvides(UpdateProfileViewModelName.getViewModelClassName());
  }
}
