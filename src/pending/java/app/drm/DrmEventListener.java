package app.drm;

import com.google.android.exoplayer2.drm.h_2;
import com.google.android.exoplayer2.source.o_2;

public abstract class DrmEventListener {

    /**
     * Empty body, so calling this has no effect.
     */
    public static void onSessionEvent(h_2 sessionManager, int sessionId, o_2.b_2 renewalEvent) { }
}
