/*
 * initialize() has an empty body; calling it only triggers class loading, which sets the private
 * empty session reference.
 */
package app.drm;

import com.google.android.exoplayer2.drm.DrmSessionManager;

public abstract class DrmConstants {
    private static final DrmSessionManager.DrmSessionReference MODE_DEFAULT = DrmSessionManager.DrmSessionReference.EMPTY;

    public static void initialize() {}
}
