/*
 * Describes BarChart views, found by class name, so that they are extracted in canvas mode;
 * everything else comes from ViewGroupDescriptor.
 */
package app.wireframe.view

import android.view.View
import app.ext.findClass
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewDescriptor
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewDescriptor.ExtractionMode
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewGroupDescriptor

/**
 * [ViewDescriptor] implementation for `com.github.mikephil.charting.charts.BarChart` views
 *
 */
internal open class BarChartDescriptor : ViewGroupDescriptor() {

  /**
   * Looked up by name and nullable, so intendedClass is null when findClass yields no class.
   */
  private val barChartClass: Class<*>? =
    findClass("com.github.mikephil.charting.charts.BarChart")

  override val intendedClass: Class<*>?
    get() = barChartClass

  /**
   * Final, so subclasses cannot move BarChart views off canvas extraction.
   */
  final override fun getExtractionMode(view: View): ExtractionMode {
    return ExtractionMode.CANVAS
  }

}
