/*
 * Quirk applied on API 22 or lower, or on either listed model; the device model is uppercased
 * first, so a difference in case still matches.
 */
package app.quirks;

import android.os.Build;

import androidx.camera.core.impl.Quirk;

import java.util.Arrays;
import java.util.List;

public class ModelListQuirk implements Quirk {
    private static final List models = Arrays.asList(new String[]{"SM-N9208", "SM-G920V"});

    static boolean isAffected() {
        return Build.VERSION.SDK_INT <= 22 || models.contains(Build.MODEL.toUpperCase());
    }
}
