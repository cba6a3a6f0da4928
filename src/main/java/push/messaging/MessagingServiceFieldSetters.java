package push.messaging;

import com.lanrenor.common.firebase.MyFirebaseMessagingService;

import app.session.DevicePreferences;
import app.session.SharedPreferencesSession;

/**
 * Static field setters. setTokenRepository writes devicePref, and setNotificationHelper writes
 * sessionPref.
 */
public abstract class MessagingServiceFieldSetters {
  public static void setTokenRepository(MyFirebaseMessagingService service,
      DevicePreferences devicePref) {
    service.mDevicePref = devicePref;
  }

  public static void setNotificationHelper(MyFirebaseMessagingService service,
      SharedPreferencesSession sessionPref) {
    service.mSessionPref = sessionPref;
  }
}
