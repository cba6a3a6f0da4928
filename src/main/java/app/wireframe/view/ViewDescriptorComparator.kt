package app.wireframe.view

import android.view.View
import app.comparison.compareNullable
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewDescriptor
import java.util.Comparator

/**
 * A comparator for [ViewDescriptor] comparing by the depth in the hierarchy of their registered
 * view class relative to [View], deepest first.
 *
 */
internal class ViewDescriptorComparator : Comparator<ViewDescriptor> {

  /**
   * @see [Comparator.compare]
   */
  override fun compare(o1: ViewDescriptor, o2: ViewDescriptor) =
    compareNullable(
      View::class.java.hierarchyDepthOf(o2.getIntendedClass()!!),
      View::class.java.hierarchyDepthOf(o1.getIntendedClass()!!)
    )

}
