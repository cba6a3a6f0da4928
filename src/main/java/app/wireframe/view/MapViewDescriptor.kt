/*
 * Describes MapView views, found by class name, on plain ViewDescriptor, as MAP-typed views
 * extracted in traverse mode.
 */
package app.wireframe.view

import android.view.View
import app.ext.findClass
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewDescriptor
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewDescriptor.ExtractionMode
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View.Type

/**
 * [ViewDescriptor] implementation for `com.google.android.gms.maps.MapView` views
 *
 */
internal class MapViewDescriptor : ViewDescriptor() {

  /**
   * Nullable; intendedClass is null when findClass yields no class.
   */
  private val mapViewClass: Class<*>? = findClass("com.google.android.gms.maps.MapView")

  final override val intendedClass: Class<*>?
    get() = mapViewClass

  /**
   * Every MapView is extracted in traverse mode.
   */
  final override fun getExtractionMode(view: View): ExtractionMode {
    return ExtractionMode.TRAVERSE
  }

  /**
   * Every matched view is reported as MAP, whatever its state.
   */
  final override fun getType(view: View) = Type.MAP

}
