package app.wireframe.view

import android.view.View
import app.ext.findClass
import com.cisco.android.instrumentation.recording.wireframe.descriptor.a_2
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View.Skeleton

/**
 * [ViewDescriptor] implementation for `androidx.drawerlayout.widget.DrawerLayout` views
 *
 */
internal open class DrawerLayoutDescriptor : a_2() {

  private val drawerLayoutClass: Class<*>? =
    findClass("androidx.drawerlayout.widget.DrawerLayout")

  override fun g(): Class<*>? {
    return drawerLayoutClass
  }

  /**
   * Only calls super. Declaring it final stops any subclass from changing how f behaves for drawer
   * layouts.
   */
  final override fun f(view: View, result: MutableList<Skeleton>) {
    super.f(view, result)
  }

}
