/*
 * Reads the remaining license and playback durations from a DRM session's key status map.
 */
package app.drm;

import android.util.Pair;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmSession;

import java.util.Map;

public abstract class DrmSessionUtil {
    public static Pair<Long, Long> getRemainingDurations(DrmSession session) {
        Map<String, String> schemeInfo = session.queryKeyStatus();
        // A missing key status map gives no pair at all, rather than a pair of unset values.
        if (schemeInfo == null) {
            return null;
        }
        // For example, a map holding only LicenseDurationRemaining="3600" gives the pair (3600,
        // C.TIME_UNSET).
        return new Pair<>(parseDuration(schemeInfo, "LicenseDurationRemaining"),
                parseDuration(schemeInfo, "PlaybackDurationRemaining"));
    }

    // Returns the unset time marker when the value is missing or not a number.
    private static long parseDuration(Map<String,String> info, String key) {
        try {
            String value = info != null ? info.get(key) : null;
            return value != null ? Long.parseLong(value) : C.TIME_UNSET;
        } catch (NumberFormatException e) {
            return C.TIME_UNSET;
        }
    }

}
