/*
 * Describes DrawerLayout views, found by class name, using ViewGroupDescriptor behavior.
 */
package app.wireframe.view

import android.view.View
import app.ext.findClass
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewGroupDescriptor
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View.Skeleton

/**
 * [ViewDescriptor] implementation for `androidx.drawerlayout.widget.DrawerLayout` views
 *
 */
internal open class DrawerLayoutDescriptor : ViewGroupDescriptor() {

  /**
   * Nullable lookup; intendedClass is null when findClass yields no class.
   */
  private val drawerLayoutClass: Class<*>? =
    findClass("androidx.drawerlayout.widget.DrawerLayout")

  override val intendedClass: Class<*>?
    get() = drawerLayoutClass

  /**
   * Only delegates to the base implementation; because it is final, subclasses cannot change how
   * foreground skeletons are collected.
   */
  final override fun getForegroundSkeletons(view: View, result: MutableList<Skeleton>) {
    super.getForegroundSkeletons(view, result)
  }

}
