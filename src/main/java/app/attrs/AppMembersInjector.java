package app.attrs;

import app.localstore.VideoUploadRepository;
import app.session.SharedPreferencesSession;
import com.lanrenor.platinumleague.App;
import videoupload.banner.UploadManager;

/** Sets the App's injected fields; DaggerAppComponent calls these when it injects the App. */
public final class AppMembersInjector {
  private AppMembersInjector() {
  }

  public static void injectSession(App instance, SharedPreferencesSession session) {
    instance.session = session;
  }

  public static void injectUploadManager(App instance, UploadManager uploadManager) {
    instance.uploadManager = uploadManager;
  }

  public static void injectVideoUploadRepository(App instance, VideoUploadRepository videoUploadRepository) {
    instance.videoUploadRepository = videoUploadRepository;
  }
}
