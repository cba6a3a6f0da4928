package app.wireframe.view

import android.widget.EditText
import com.cisco.android.instrumentation.recording.wireframe.descriptor.TextViewDescriptor

/**
 * [ViewDescriptor] implementation for `android.widget.EditText` views
 *
 */
internal open class EditTextDescriptor : TextViewDescriptor() {

  private val viewClass: Class<*>? = EditText::class.java

  override val intendedClass: Class<*>?
    get() = viewClass

}
