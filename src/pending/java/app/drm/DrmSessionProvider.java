package app.drm;

import com.google.android.exoplayer2.drm.i_2;
import com.google.android.exoplayer2.y0_2;

public interface DrmSessionProvider {
    i_2 acquireSession(y0_2 format);
}
