package app.wireframe.view

import app.ext.findClass
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewGroupDescriptor

/**
 * [ViewDescriptor] implementation for `com.android.internal.widget.ViewPager` views
 *
 */
internal open class ViewPagerDescriptor2 : ViewGroupDescriptor() {

  private val viewClass: Class<*>? = findClass("com.android.internal.widget.ViewPager")

  override val intendedClass: Class<*>?
    get() = viewClass

}
