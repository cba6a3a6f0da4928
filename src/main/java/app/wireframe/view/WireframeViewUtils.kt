package app.wireframe.view

import android.view.View
import java.util.Collections
import java.util.WeakHashMap

/**
 * @return True if this class is [type] or one of its superclasses (or interfaces)
 */
internal fun Class<*>.isSuperclassOf(type: Class<*>): Boolean = isAssignableFrom(type)

/**
 * @return How many superclass steps lead from [type] up to this class (0 for the class itself), or
 * null if this class is not one of [type]'s superclasses
 */
internal fun Class<*>.hierarchyDepthOf(type: Class<*>): Int? {
  var depth = 0
  var current: Class<*>? = type
  while (current != null) {
    if (current == this) return depth
    current = current.superclass
    depth++
  }
  return null
}

/**
 * Views that are leaving the screen in a layout transition, held weakly; the recording leaves them
 * out.
 */
internal val disposedViews: MutableSet<View> = Collections.newSetFromMap(WeakHashMap())

internal fun View.markDisposed(isDisposed: Boolean) {
  if (isDisposed) disposedViews += this else disposedViews -= this
}
