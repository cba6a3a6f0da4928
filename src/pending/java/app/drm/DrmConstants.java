package app.drm;

import com.google.android.exoplayer2.drm.i_2;

public abstract class DrmConstants {
    private static final i_2.b_2 MODE_DEFAULT = i_2.b_2.a;

    /**
     * Empty body; calling it only triggers class initialization.
     */
    public static void initialize() {}
}
