/*
 * restoreKeys accepts a media DRM, a key set id and a player id, and does nothing.
 */
package app.drm;

import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.drm.ExoMediaDrm;

public abstract class DrmKeyRequest {
    public static void restoreKeys(ExoMediaDrm mediaDrm, byte[] offlineLicenseKeySetId, PlayerId representation) {}
}
