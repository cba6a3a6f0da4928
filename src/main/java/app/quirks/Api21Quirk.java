/*
 * Quirk marker whose check matches only API level 21 exactly.
 */
package app.quirks;

import android.os.Build;

import androidx.camera.core.impl.Quirk;

public class Api21Quirk implements Quirk {
    static boolean isSdk21() {
        return Build.VERSION.SDK_INT == 21;
    }
}
