/*
 * Swaps DRM session references by acquiring the new session and then releasing the previous one.
 */
package app.drm;

import com.google.android.exoplayer2.drm.DrmSession;

public abstract class DrmSessions {
    public static void replaceSession(DrmSession previousSession, DrmSession newSession) {
        // The same object on both sides, including both null, means no change.
        if (previousSession == newSession) {
            return;
        }
        if (newSession != null) {
            newSession.acquire(null);
        }
        if (previousSession != null) {
            previousSession.release(null);
        }
    }
}
