package app.wireframe.view

import android.graphics.Point
import android.view.View
import app.ext.findClass
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewGroupDescriptor

/**
 * [ViewDescriptor] implementation for `androidx.viewpager.widget.ViewPager` views
 *
 */
internal class ViewPagerDescriptor : ViewGroupDescriptor() {

  private val viewPagerClass: Class<*>? =
    findClass("androidx.viewpager.widget.ViewPager")

  final override val intendedClass: Class<*>?
    get() = viewPagerClass

  /**
   * Adjust the scroll point for the page extraction.
   */
  final override fun getScrollOffset(view: View): Point {
    // Scroll offsets in pixels: a 1080 px wide pager fully on its second page gives (1080, 0).
    return Point(view.scrollX, view.scrollY)
  }

}
