/*
 * Routes a generic Drawable resource to one of two typed transcoders that share the output type
 * Data. A bitmap drawable's Bitmap is rewrapped as a pooled BitmapResource before delegation,
 * while a GIF drawable resource is forwarded unchanged.
 */
package app.transcode;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Chooses a transcoder by the drawable's runtime class. BitmapDrawable goes to bitmapTranscoder
 * and GifDrawable goes to drawableTranscoder.
 */
public final class DrawableDispatchTranscoder<Data> implements ResourceTranscoder<Drawable, Data> {

    /**
     * Handed to BitmapResource.obtain so the rewrapped Bitmap belongs to this pool when that new
     * resource is recycled.
     */
    private final BitmapPool bitmapPool;
    private final ResourceTranscoder<Bitmap, Data> bitmapTranscoder;
    private final ResourceTranscoder<GifDrawable, Data> drawableTranscoder;

    public DrawableDispatchTranscoder(
            BitmapPool bitmapPool,
            ResourceTranscoder<Bitmap, Data> bitmapTranscoder,
            ResourceTranscoder<GifDrawable, Data> drawableTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.drawableTranscoder = drawableTranscoder;
    }

    @Override
    public Resource transcode(
            Resource toTranscode,
            Options options) {
        Drawable drawable = (Drawable) toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // Only a new resource around the same Bitmap goes on; the original toTranscode is not
            // passed to bitmapTranscoder.
            Resource bitmapResource = BitmapResource.obtain(
                    ((BitmapDrawable) drawable).getBitmap(), bitmapPool);
            return bitmapTranscoder.transcode(bitmapResource, options);
        } else if (drawable instanceof GifDrawable) {
            // The GIF branch keeps the incoming resource, whose get() yields the GifDrawable the
            // delegate casts to.
            Resource gifResource = toTranscode;
            return drawableTranscoder.transcode(gifResource, options);
        }

        // Neither a bitmap nor a GIF drawable: nothing can transcode it
        return null;
    }
}
