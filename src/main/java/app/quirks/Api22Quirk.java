/*
 * Quirk marker whose check matches API level 22 and every level below it.
 */
package app.quirks;

import android.os.Build;

import androidx.camera.core.impl.Quirk;

public class Api22Quirk implements Quirk {
    static boolean isLegacySdk() {
        return Build.VERSION.SDK_INT <= 22;
    }
}
