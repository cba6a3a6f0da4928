/*
 * Describes SurfaceView views as SURFACE-typed, extracted in traverse mode and never
 * draw-deterministic.
 */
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

  /**
   * A direct class reference, so intendedClass is never null.
   */
  private val surfaceViewClass: Class<*> = SurfaceView::class.java

  override val intendedClass: Class<*>?
    get() = surfaceViewClass

  final override fun getExtractionMode(view: View): ExtractionMode {
    return ExtractionMode.TRAVERSE
  }

  /**
   * Left open, unlike the other overrides, so subclasses may report another type.
   */
  override fun getType(view: View) = Type.SURFACE

  /**
   * False for every SurfaceView; because it is final, subclasses cannot change this.
   */
  final override fun isDrawDeterministic(view: View) = false

}
