/*
 * Accepts a DRM session event listener, an id and a media period id, and does nothing with them.
 */
package app.drm;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSource;

public abstract class DrmEventListener {

    public static void onSessionEvent(DrmSessionEventListener sessionManager, int sessionId, MediaSource.MediaPeriodId renewalEvent) { }
}
