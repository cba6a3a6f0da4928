package app.drm;

import com.google.android.exoplayer2.drm.h_2;
import com.google.android.exoplayer2.drm.i_2;
import com.google.android.exoplayer2.v0_2;

public abstract class DrmDefaults {
    /**
     * prepare and release do nothing; getDefaultRequirement ignores its arguments and returns one
     * fixed constant.
     */
    public static void prepare(i_2 sessionManager) {}
    public static void release(i_2 sessionManager) {}
    public static i_2.b_2 getDefaultRequirement(i_2 sessionManager, h_2.a_2 sessionRequest, v0_2 format) {
        return i_2.b_2.a;
    }
}
