/*
 * Quirk for one brand, matched case-insensitively, on API levels below 29.
 */
package app.quirks;

import android.os.Build;

import androidx.camera.core.impl.Quirk;

public class SamsungApi29Quirk implements Quirk {
    static boolean isLegacySamsung() {
        return "Samsung".equalsIgnoreCase(Build.BRAND) && Build.VERSION.SDK_INT < 29;
    }
}
