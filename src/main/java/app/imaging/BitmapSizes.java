package app.imaging;

import android.graphics.Bitmap;

/**
 * Byte sizes of bitmaps, as the memory cache tiers weigh them.
 */
public final class BitmapSizes {
    private BitmapSizes() {
    }

    /**
     * The bytes the bitmap's pixels hold in memory.
     */
    public static int sizeOf(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }
}
