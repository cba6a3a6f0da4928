package app.image.bitmap

import android.graphics.Bitmap

/** Bitmap configs that a new bitmap can be made with. */
object BitmapConfigs {

    /** The bitmap's own config; ARGB_8888 when it has none (a config that can't be read). */
    fun safeConfig(bitmap: Bitmap): Bitmap.Config = bitmap.config ?: Bitmap.Config.ARGB_8888
}
