/*
 * Carries a DRM scheme UUID, its data bytes and a legacy-format flag as a CryptoConfig.
 */
package app.drm;

import java.util.UUID;

import com.google.android.exoplayer2.decoder.CryptoConfig;
import com.google.android.exoplayer2.util.Util;

public final class ClearKeyScheme implements CryptoConfig {
    /**
     * Computed once at class load from the device's manufacturer and model strings.
     */
    public static final boolean isFireTvDevice =
            "Amazon".equals(Util.MANUFACTURER)
                    && ("AFTM".equals(Util.MODEL) || "AFTB".equals(Util.MODEL));

    public final boolean usesLegacyFormat;
    public final UUID uuid;
    public final byte[] data;
    public ClearKeyScheme(UUID uuid, byte[] data, boolean usesLegacyFormat) {
        this.uuid = uuid;
        // Stores the caller's array itself, not a copy.
        this.data = data;
        this.usesLegacyFormat = usesLegacyFormat;
    }
}
