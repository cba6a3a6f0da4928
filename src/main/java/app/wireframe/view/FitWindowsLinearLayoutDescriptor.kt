/*
 * Describes FitWindowsLinearLayout views, found by class name, inheriting LinearLayoutDescriptor
 * but always extracting them in traverse mode.
 */
package app.wireframe.view

import android.view.View
import app.ext.findClass
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewDescriptor
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewDescriptor.ExtractionMode

/**
 * [ViewDescriptor] implementation for `androidx.appcompat.widget.FitWindowsLinearLayout` views
 *
 */
internal class FitWindowsLinearLayoutDescriptor : LinearLayoutDescriptor() {

  /**
   * Nullable; intendedClass is null when findClass yields no class.
   */
  private val fitWindowsLayoutClass: Class<*>? =
    findClass("androidx.appcompat.widget.FitWindowsLinearLayout")

  final override val intendedClass: Class<*>?
    get() = fitWindowsLayoutClass

  /**
   * Replaces whatever mode LinearLayoutDescriptor would return with TRAVERSE.
   */
  final override fun getExtractionMode(view: View): ExtractionMode {
    return ExtractionMode.TRAVERSE
  }

}
