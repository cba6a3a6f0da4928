/*
 * Video quirk contract: whether it applies to a camera and quality pair, and whether that
 * combination is supported.
 */
package app.quirks;

import androidx.camera.core.impl.Quirk;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.video.Quality;

public interface VideoQuirk extends Quirk {
    boolean appliesTo(CameraInfoInternal camera, Quality quality);

    boolean isSupported();
}
