/*
 * Describes material TabLayout views as TAP_BAR and adds one skeleton per tab background to
 * ScrollViewDescriptor's skeletons. It walks the children of the first child, reads each TabView's
 * baseBackgroundDrawable by reflection and converts it with getSkeleton.
 */
package app.wireframe.view

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import app.ext.addNonNull
import app.ext.findClass
import app.ext.getChildren
import app.ext.getFieldValue
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View.Skeleton
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View.Type
import com.cisco.android.instrumentation.recording.wireframe.extension.getSkeleton
import com.google.android.material.tabs.TabLayout

/**
 * [ViewDescriptor] implementation for `com.google.android.material.tabs.TabLayout` views
 *
 */
internal class TabLayoutDescriptor : ScrollViewDescriptor() {

  /**
   * Nullable; intendedClass is null when findClass yields no class.
   */
  private val tabLayoutClass: Class<*>? = findClass("com.google.android.material.tabs.TabLayout")

  final override val intendedClass: Class<*>?
    get() = tabLayoutClass

  final override fun getType(view: View) = Type.TAP_BAR

  override fun getSkeletons(view: View, result: MutableList<Skeleton>) {
    // The base skeletons come first, and tab backgrounds follow in child order.
    super.getSkeletons(view, result)

    if (view !is TabLayout) return

    // If the first child is missing or not a ViewGroup, or anything inside throws, the exception
    // is printed and the walk stops; skeletons already added stay in result.
    try {
      (view.getChildAt(0) as ViewGroup).getChildren().forEach { child ->
        if (child is TabLayout.TabView) {
          // Tabs with no such drawable, or whose drawable yields no skeleton, add nothing.
          val backgroundDrawable = child.getFieldValue("baseBackgroundDrawable") as Drawable?
          backgroundDrawable?.let { it.getSkeleton() }?.let { result.addNonNull(it) }
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

}
