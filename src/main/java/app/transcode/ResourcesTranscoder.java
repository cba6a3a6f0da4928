package app.transcode;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.engine.Resource;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class ResourcesTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {

    private final Resources resources;

    public ResourcesTranscoder(Resources resources) {
        this.resources = (Resources) Preconditions.checkNotNull(resources);
    }

    @Override public Resource transcode(
            Resource toTranscode,
            Options options) {
        // Builds the result from the stored Resources and the incoming Bitmap resource, and options
        // are not used.
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
