package app.wireframe.view

import android.view.View
import app.ext.findClass
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewDescriptor
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewDescriptor.ExtractionMode
import com.cisco.android.instrumentation.recording.wireframe.descriptor.a_2

/**
 * [ViewDescriptor] implementation for `com.github.mikephil.charting.charts.BarChart` views
 *
 */
internal open class BarChartDescriptor : a_2() {

  /**
   * Null when the charting library is not on the classpath. CANVAS is final, so every subclass
   * records bar charts this way.
   */
  private val barChartClass: Class<*>? =
    findClass("com.github.mikephil.charting.charts.BarChart")

  override fun g(): Class<*>? {
    return barChartClass
  }

  final override fun e(view: View): ExtractionMode {
    return ExtractionMode.CANVAS
  }

}
