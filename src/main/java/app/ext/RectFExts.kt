package app.ext

import android.graphics.Rect
import android.graphics.RectF

/**
 * Convenience method in order to round a aproximation of the floating [RectF] bound coordinates set to the integer values
 * to inflate to the new rect object.
 *
 * @return A new [Rect] object with the matching rounded coordinates from this object.
 */
fun RectF.toRoundedRect() =
    Rect((left+ 0.5f).toInt(),(top+ 0.5f).toInt(),(right+ 0.5f).toInt(),(bottom+ 0.5f).toInt())
