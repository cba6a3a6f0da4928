/*
 * Video quirk loaded only on one brand and model pair, both compared case-insensitively. It
 * reports the combination as unsupported, and appliesTo matches only that device's front lens at
 * SD quality; any other lens or quality returns false.
 */
package app.quirks;

import android.os.Build;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.video.Quality;

public class PositivoQuirk implements VideoQuirk {
    private static boolean isPositivoTwist() {
        return "positivo".equalsIgnoreCase(Build.BRAND) && "twist 2 pro".equalsIgnoreCase(Build.MODEL);
    }

    static boolean shouldLoad() {
        return isPositivoTwist();
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public boolean appliesTo(CameraInfoInternal camera, Quality quality) {
        return isPositivoTwist() && camera.getLensFacing() == CameraSelector.LENS_FACING_FRONT && quality == Quality.SD;
    }
}
