package app.quirks;

import androidx.camera.core.impl.Quirk;
import androidx.camera.core.impl.a0_2;
import androidx.camera.video.r_2;

/**
 * Video quirks are decided per camera and quality through appliesTo.
 */
public interface VideoQuirk extends Quirk {
    boolean appliesTo(a0_2 camera, r_2 quality);

    boolean isSupported();
}
