package app.quirks;

import android.os.Build;

import androidx.camera.core.impl.a0_2;
import androidx.camera.video.r_2;

public class PositivoQuirk implements VideoQuirk {
    private static boolean isPositivoTwist() {
        return "positivo".equalsIgnoreCase(Build.BRAND) && "twist 2 pro".equalsIgnoreCase(Build.MODEL);
    }

    static boolean shouldLoad() {
        return isPositivoTwist();
    }

    @Override
    public boolean isSupported() {
        // Always false, for any camera or quality.
        return false;
    }

    @Override
    public boolean appliesTo(a0_2 camera, r_2 quality) {
        // Repeats the device check, so an instance made anywhere applies only on this brand and
        // model.
        return isPositivoTwist() && camera.f() == 0 && quality == r_2.a;
    }
}
