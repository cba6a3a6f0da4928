package app.drm;

import com.google.android.exoplayer2.drm.m_2;

import player.PlayerIdentity;

public abstract class DrmKeyRequest {
    /**
     * Empty body; all arguments, including the key set id, are ignored.
     */
    public static void restoreKeys(m_2 mediaDrm, byte[] offlineLicenseKeySetId, PlayerIdentity representation) {}
}
