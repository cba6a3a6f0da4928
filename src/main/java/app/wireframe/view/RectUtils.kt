package app.wireframe.view

import android.graphics.RectF

/**
 * @return True if all the rectangle points are within the other's
 */
internal fun RectF.isWithin(rect: RectF): Boolean {
  // Edges are inclusive, so a rectangle equal to the other counts as within, e.g. (0,0,10,10) is
  // within (0,0,10,10).
  return left >= rect.left && top >= rect.top && right <= rect.right && bottom <= rect.bottom
}
