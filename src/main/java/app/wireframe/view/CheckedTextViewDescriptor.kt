package app.wireframe.view

import android.widget.CheckedTextView
import com.cisco.android.instrumentation.recording.wireframe.descriptor.TextViewDescriptor

/**
 * [ViewDescriptor] implementation for `android.widget.CheckedTextView` views
 *
 */
internal open class CheckedTextViewDescriptor : TextViewDescriptor() {

  private val viewClass: Class<*>? = CheckedTextView::class.java

  override val intendedClass: Class<*>?
    get() = viewClass

}
