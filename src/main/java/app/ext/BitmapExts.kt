package app.ext

import android.graphics.Bitmap

/**
 * Copies a [Bitmap] into a new, mutable, [Bitmap] object by default, of the pased arguments or
 * an immutable [Bitmap] otherwise. Returns null when there is not enough memory for the copy.
 */
fun Bitmap.copyBitmap(config: Bitmap.Config = this.config!!, isMutable: Boolean = true): Bitmap? {
    var bitmapCopy: Bitmap? = null

    try {
        // Copying a large bitmap can run out of memory; the error is caught so callers get null.
        bitmapCopy = copy(config, isMutable)
    } catch (_: OutOfMemoryError) {
        // Not enough memory for the copy; null is returned
    }

    return bitmapCopy
}
