/*
 * Each setter assigns one dependency with no checks; they are independent of each other, so call
 * order does not matter and a null argument is stored as is.
 */
package push.messaging;

import com.lanrenor.common.firebase.MyFirebaseMessagingService;

import app.session.DevicePreferences;
import app.session.SharedPreferencesSession;

/**
 * Static field setters. injectDevicePref writes devicePref, and injectSessionPref writes
 * sessionPref.
 */
public abstract class MessagingServiceFieldSetters {
  public static void injectDevicePref(MyFirebaseMessagingService service,
      DevicePreferences devicePref) {
    service.mDevicePref = devicePref;
  }

  public static void injectSessionPref(MyFirebaseMessagingService service,
      SharedPreferencesSession sessionPref) {
    service.mSessionPref = sessionPref;
  }
}
