package app.wireframe.view

import android.widget.HorizontalScrollView

/**
 * [ViewDescriptor] implementation for `android.widget.HorizontalScrollView` views
 *
 */
internal open class ScrollViewDescriptor : FrameDescriptor() {

  private val viewClass: Class<*>? = HorizontalScrollView::class.java

  override val intendedClass: Class<*>?
    get() = viewClass

}
