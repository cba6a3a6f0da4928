/*
 * Pairs a bitmap with a Long time value; the empty companion object allows extensions on
 * Screenshot.Companion.
 */
package app.screenshot

import android.graphics.Bitmap

data class Screenshot(
    val time: Long,
    val bitmap: Bitmap,
) {
    companion object
}
