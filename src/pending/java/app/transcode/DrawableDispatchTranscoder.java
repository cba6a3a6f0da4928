package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Chooses a transcoder by the drawable's runtime class. BitmapDrawable goes to bitmapTranscoder
 * and tf.c_2 goes to drawableTranscoder.
 */
public final class DrawableDispatchTranscoder<Data> implements ResourceTranscoder<Drawable, Data> {

    private final jf.d_2 bitmapPool;
    private final ResourceTranscoder<Bitmap, Data> bitmapTranscoder;
    private final ResourceTranscoder<tf.c_2, Data> drawableTranscoder;

    public DrawableDispatchTranscoder(
            jf.d_2 bitmapPool,
            ResourceTranscoder<Bitmap, Data> bitmapTranscoder,
            ResourceTranscoder<tf.c_2, Data> drawableTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.drawableTranscoder = drawableTranscoder;
    }

    @Override
    public if_.c_2 transcode(
            if_.c_2 toTranscode,
            gf.d_2 options) {
        Drawable drawable = (Drawable) toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // Takes the drawable's bitmap and wraps it together with bitmapPool before passing it
            // on.
            if_.c_2 bitmapResource = pf.g_2.c(
                    ((BitmapDrawable) drawable).getBitmap(), bitmapPool);
            return bitmapTranscoder.transcode(bitmapResource, options);
        } else if (drawable instanceof tf.c_2) {
            // This branch passes the original resource on unchanged.
            if_.c_2 gifResource = toTranscode;
            return drawableTranscoder.transcode(gifResource, options);
        }

        // Neither a bitmap nor a GIF drawable: nothing can transcode it
        return null;
    }
}
