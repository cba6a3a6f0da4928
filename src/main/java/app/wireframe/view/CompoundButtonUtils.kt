package app.wireframe.view

import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.CompoundButton
import app.ext.getFieldValue

/**
 * Get compound button's buttonDrawable.
 *
 * From API 23 the public getter is used. Below it, or when the getter returns null, the
 * `mButtonDrawable` field is read through reflection.
 *
 * @return the buttonDrawable or null if it couldn't be found
 */
internal fun CompoundButton.getCompatButtonDrawable(): Drawable? {
  // Below API 23 the getter is never called.
  val drawable = if (Build.VERSION.SDK_INT >= 23) buttonDrawable else null

  // On API 23 and later, a null getter result still leads to the reflective read.
  return drawable ?: getFieldValue("mButtonDrawable") as Drawable?
}
