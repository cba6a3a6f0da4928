/*
 * Supplies no-op DRM session hooks: prepare and release do nothing, and getDefaultRequirement
 * returns the empty session reference whatever manager, dispatcher or format it gets.
 */
package app.drm;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;

public abstract class DrmDefaults {
    public static void prepare(DrmSessionManager sessionManager) {}
    public static void release(DrmSessionManager sessionManager) {}
    public static DrmSessionManager.DrmSessionReference getDefaultRequirement(DrmSessionManager sessionManager, DrmSessionEventListener.EventDispatcher sessionRequest, Format format) {
        return DrmSessionManager.DrmSessionReference.EMPTY;
    }
}
