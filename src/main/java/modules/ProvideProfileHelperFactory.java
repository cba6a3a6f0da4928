package modules;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

/** Provides the phone-number helper that UpdateProfileViewModel formats and checks numbers with. */
public final class ProvideProfileHelperFactory {
  private ProvideProfileHelperFactory() {
  }

  public static PhoneNumberUtil provideProfileHelper() {
    return PhoneNumberUtil.getInstance();
  }
}
