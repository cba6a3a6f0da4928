package app.wireframe.view

import android.graphics.Point
import android.view.View
import app.ext.findClass
import com.cisco.android.instrumentation.recording.wireframe.descriptor.a_2

/**
 * [ViewDescriptor] implementation for `androidx.viewpager.widget.ViewPager` views
 *
 */
internal class ViewPagerDescriptor : a_2() {

  private val viewPagerClass: Class<*>? =
    findClass("androidx.viewpager.widget.ViewPager")

  final override fun g(): Class<*>? {
    return viewPagerClass
  }

  /**
   * Adjust the scroll point for the page extraction.
   */
  final override fun h(view: View): Point {
    // Scroll offsets in pixels: a 1080 px wide pager fully on its second page gives (1080, 0).
    return Point(view.scrollX, view.scrollY)
  }

}
