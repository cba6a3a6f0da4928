package registration;

import lu.b_2;

public abstract class RegistrationViewModelProvider implements nw.a_2 {
  public static String resolveRegistrationViewModel() {
    // The cast throws ClassCastException if b_2.d returns anything but a String.
    return (String) b_2.d(RegistrationViewModelClassName.registrationViewModelName());
  }
}
