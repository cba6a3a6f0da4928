/*
 * Adds a Screenshot factory that builds an ARGB_8888 bitmap of the rect's size, fills it with one
 * fixed color and tags it with the given time.
 */
package bitmaps

import android.graphics.Bitmap
import android.graphics.Rect
import app.screenshot.Screenshot

fun Screenshot.Companion.createBlankFrame(rect: Rect, time: Long): Screenshot {
    return Screenshot(time, Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888).apply {
        eraseColor(0xFF7C8697.toInt())
    })
}
