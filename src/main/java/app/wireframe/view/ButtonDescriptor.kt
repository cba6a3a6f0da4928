/*
 * Describes android.widget.Button views, keeping TextViewDescriptor extraction and reporting them
 * as buttons.
 */
package app.wireframe.view

import android.view.View
import android.widget.Button
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View.Type
import com.cisco.android.instrumentation.recording.wireframe.descriptor.TextViewDescriptor

/**
 * [ViewDescriptor] implementation for `android.widget.Button` views
 *
 */
internal open class ButtonDescriptor : TextViewDescriptor() {

  /**
   * A direct class reference, so intendedClass is never null here.
   */
  private val buttonClass: Class<*> = Button::class.java

  override val intendedClass: Class<*>?
    get() = buttonClass

  /**
   * Final, so subclasses keep the BUTTON type.
   */
  final override fun getType(view: View) = Type.BUTTON

}
