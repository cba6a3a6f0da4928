/*
 * Quirk loaded only on one exact brand and model pair, both compared case-insensitively;
 * shouldLoad simply forwards to that check.
 */
package app.quirks;

import android.os.Build;

import androidx.camera.core.impl.Quirk;

public class SonyG3125Quirk implements Quirk {
    private static boolean isSonyG3125() {
        return "Sony".equalsIgnoreCase(Build.BRAND) && "G3125".equalsIgnoreCase(Build.MODEL);
    }

    static boolean shouldLoad() {
        return isSonyG3125();
    }
}
