/*
 * Quirk marker whose check matches every API level below 34.
 */
package app.quirks;

import android.os.Build;

import androidx.camera.core.impl.Quirk;

public class Api34Quirk implements Quirk {
    static boolean isBeforeApi34() {
        return Build.VERSION.SDK_INT < 34;
    }
}
