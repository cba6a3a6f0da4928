/*
 * Supplies Glide's GIF decoder with bitmaps and scratch int and byte arrays, and takes them back
 * when the decoder releases them. Bitmaps always go through the bitmap pool. Arrays come from the
 * array pool when one was given; otherwise they are allocated fresh, and on release they are
 * simply dropped.
 */
package app.image.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class BitmapArrayPoolAdapter implements GifDecoder.BitmapProvider {
    /**
     * May be null, so every array method checks it before use.
     */
    private final ArrayPool arrayPool;
    private final BitmapPool bitmapPool;

    public BitmapArrayPoolAdapter(BitmapPool bitmapPool, ArrayPool arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }

    @Override
    public Bitmap obtain(int width, int height, Bitmap.Config config) {
        // Whether a pooled bitmap is reused or a new one is allocated is left entirely to the
        // bitmap pool.
        return this.bitmapPool.get(width, height, config);
    }

    // Falls back to a fresh array when no array pool is available.
    @Override
    public int[] obtainIntArray(int size) {
        ArrayPool pool = this.arrayPool;
        return pool == null ? new int[size] : (int[]) pool.get(size, int[].class);
    }

    @Override
    public void release(Bitmap bitmap) {
        this.bitmapPool.put(bitmap);
    }

    @Override
    public void release(byte[] bytes) {
        ArrayPool pool = this.arrayPool;
        // Without a pool the array is not kept anywhere and is left to garbage collection.
        if (pool == null) {
            return;
        }
        pool.put(bytes);
    }

    @Override
    public byte[] obtainByteArray(int size) {
        ArrayPool pool = this.arrayPool;
        return pool == null ? new byte[size] : (byte[]) pool.get(size, byte[].class);
    }

    @Override
    public void release(int[] array) {
        ArrayPool pool = this.arrayPool;
        if (pool == null) {
            return;
        }
        pool.put(array);
    }
}
