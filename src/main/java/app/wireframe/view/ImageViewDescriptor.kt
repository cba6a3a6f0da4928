package app.wireframe.view

import android.widget.ImageView
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewDescriptor

/**
 * [ViewDescriptor] implementation for `android.widget.ImageView` views
 *
 */
internal open class ImageViewDescriptor : ViewDescriptor() {

  private val viewClass: Class<*>? = ImageView::class.java

  override val intendedClass: Class<*>?
    get() = viewClass

}
