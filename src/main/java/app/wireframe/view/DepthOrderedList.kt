package app.wireframe.view

import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View

/**
 * A view list ordered from low to high z value
 *
 */
class DepthOrderedList(initialCapacity: Int) {
  /**
   * Parallel lists: the view at index i has the order at index i, and orders stay non-decreasing.
   */
  private val orders = ArrayList<Float>(initialCapacity)
  private val views = ArrayList<View>(initialCapacity)
  var maxOrder: Float = Float.NEGATIVE_INFINITY
    private set

  fun getViews(): ArrayList<View> = views

  /**
   * Adds another view in the list
   *
   * @param order The order of the view
   * @param view The view to add
   */
  fun add(order: Float, view: View) {
    // Appending is the common case. Equal orders land after existing ones, so ties keep their
    // insertion order.
    if (order >= maxOrder) {
      maxOrder = order
      orders.add(order)
      views.add(view)

      return
    }

    for (i in orders.indices) {
      // Inserts before the first strictly greater order: adding 2 to [1, 2, 2, 5] gives [1, 2, 2,
      // 2, 5].
      if (orders[i] > order) {
        orders.add(i, order)
        views.add(i, view)

        return
      }
    }
  }

  fun isNotEmpty(): Boolean {
    return views.isNotEmpty()
  }
}
