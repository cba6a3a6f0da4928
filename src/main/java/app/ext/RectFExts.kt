package app.ext

import android.graphics.Rect
import android.graphics.RectF
import kotlin.math.roundToInt

/**
 * Convenience method in order to round a aproximation of the floating [RectF] bound coordinates set to the integer values
 * to inflate to the new rect object.
 *
 * @return A new [Rect] object with the matching rounded coordinates from this object.
 */
fun RectF.toRoundedRect() =
    Rect(left.roundToInt(),top.roundToInt(),right.roundToInt(),bottom.roundToInt())
