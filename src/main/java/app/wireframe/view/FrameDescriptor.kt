package app.wireframe.view

import android.widget.FrameLayout
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewGroupDescriptor

/**
 * [ViewDescriptor] implementation for `android.widget.FrameLayout` views
 *
 */
internal open class FrameDescriptor : ViewGroupDescriptor() {

  private val viewClass: Class<*>? = FrameLayout::class.java

  override val intendedClass: Class<*>?
    get() = viewClass

}
