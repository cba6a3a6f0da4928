/*
 * Returns a DrmSessionManager for a given media item.
 */
package app.drm;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;

public interface DrmSessionProvider {
    DrmSessionManager acquireSession(MediaItem format);
}
