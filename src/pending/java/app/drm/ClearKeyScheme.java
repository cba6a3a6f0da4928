package app.drm;

import java.util.UUID;

import device.DeviceInfo;

import crypto.CryptoSettings;

public final class ClearKeyScheme implements CryptoSettings {
    /**
     * Computed once at class load; true only for the exact manufacturer and model strings below.
     */
    public static final boolean isFireTvDevice =
            "Amazon".equals(DeviceInfo.MANUFACTURER)
                    && ("AFTM".equals(DeviceInfo.MODEL) || "AFTB".equals(DeviceInfo.MODEL));

    public final boolean usesLegacyFormat;
    public final UUID uuid;
    public final byte[] data;
    public ClearKeyScheme(UUID uuid, byte[] data, boolean usesLegacyFormat) {
        this.uuid = uuid;
        // The array is stored as given, so later changes by the caller show through.
        this.data = data;
        this.usesLegacyFormat = usesLegacyFormat;
    }
}
