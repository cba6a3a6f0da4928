/*
 * Describes ImageButton views, keeping ImageViewDescriptor extraction while reporting the BUTTON
 * type.
 */
package app.wireframe.view

import android.view.View
import android.widget.ImageButton
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewDescriptor
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View.Type

/**
 * [ViewDescriptor] implementation for `android.widget.ImageButton` views
 *
 */
internal open class ImageButtonDescriptor : ImageViewDescriptor() {

  /**
   * A direct reference, so intendedClass is never null.
   */
  private val buttonClass: Class<*> = ImageButton::class.java

  override val intendedClass: Class<*>?
    get() = buttonClass

  /**
   * Final, so subclasses cannot change the type.
   */
  final override fun getType(view: View) = Type.BUTTON

}
