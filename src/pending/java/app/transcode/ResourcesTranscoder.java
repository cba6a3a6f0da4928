package app.transcode;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

public class ResourcesTranscoder<Data> implements ResourceTranscoder<BitmapDrawable, Data> {

    private final Resources resources;

    public ResourcesTranscoder(Resources resources) {
        this.resources = (Resources) ag.k_2.d(resources);
    }

    @Override public if_.c_2 transcode(
            if_.c_2 toTranscode,
            gf.d_2 options) {
        // Builds the result from the stored Resources and the incoming resource, and options are
        // not used.
        return pf.v_2.c(resources, toTranscode);
    }
}
