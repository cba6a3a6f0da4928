package registration;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class RegistrationViewModelProvider implements Factory {
  public static String resolveRegistrationViewModel() {
    // The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
    return (String) Preconditions.checkNotNullFromProvides(RegistrationViewModelClassName.registrationViewModelName());
  }
}
