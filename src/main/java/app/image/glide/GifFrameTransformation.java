/*
 * Applies an ordinary bitmap transformation to an animated GIF. transform wraps the drawable's
 * first frame in a temporary BitmapResource and runs the wrapped transformation on it. It then
 * installs both the transformation and the transformed frame on the GifDrawable. The same GIF
 * resource comes back, changed in place, and the cache key, equality and hash all come from the
 * wrapped transformation alone.
 */
package app.image.glide;

import com.bumptech.glide.util.Preconditions;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.security.MessageDigest;

public class GifFrameTransformation implements Transformation {
    private final Transformation wrappedTransformation;

    public GifFrameTransformation(Transformation transformation) {
        // A null transformation fails here, at construction, rather than at first use.
        this.wrappedTransformation = Preconditions.checkNotNull(transformation);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Delegating makes the cache key identical to that of the wrapped transformation.
        this.wrappedTransformation.updateDiskCacheKey(messageDigest);
    }

    // Transforms the first frame and hands the result to the GIF drawable.
    @Override
    public Resource transform(Context context, Resource imageResource, int width, int height) {
        GifDrawable gifDrawable = (GifDrawable) imageResource.get();
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap firstFrame = gifDrawable.getFirstFrame();
        Resource ofBitmap = new BitmapResource(firstFrame, bitmapPool);
        Resource transformedResource = this.wrappedTransformation.transform(context, ofBitmap, width, height);
        // If the wrapped transformation returned a new resource, the temporary wrapper is recycled
        // and its bitmap goes to the pool. If it returned the same resource, that bitmap is the
        // one installed below, so it is kept.
        if (!ofBitmap.equals(transformedResource)) {
            ofBitmap.recycle();
        }
        gifDrawable.setFrameTransformation(this.wrappedTransformation, (Bitmap) transformedResource.get());
        // The input resource is returned as is; only the drawable's frame state has changed.
        return imageResource;
    }

    @Override
    public boolean equals(Object other) {
        // The instanceof check also makes equals(null) return false.
        if (other instanceof GifFrameTransformation) {
            GifFrameTransformation o = (GifFrameTransformation) other;
            return this.wrappedTransformation.equals(o.wrappedTransformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.wrappedTransformation.hashCode();
    }
}
