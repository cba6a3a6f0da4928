package app.wireframe.view

import android.view.SurfaceView
import android.view.View
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewDescriptor
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewDescriptor.ExtractionMode
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View.Type

/**
 * [ViewDescriptor] implementation for `android.view.SurfaceView` views
 *
 */
internal open class SurfaceViewDescriptor : ViewDescriptor() {

  private val surfaceViewClass: Class<*> = SurfaceView::class.java

  override fun g(): Class<*>? {
    return surfaceViewClass
  }

  final override fun e(view: View): ExtractionMode {
    return ExtractionMode.TRAVERSE
  }

  override fun j(view: View) = Type.SURFACE

  /**
   * Returns false for every SurfaceView. Being final, no subclass can turn it back on.
   */
  final override fun k(view: View) = false

}
