package app.wireframe.view

import android.view.View
import android.widget.Button
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View.Type
import com.cisco.android.instrumentation.recording.wireframe.q5_2

/**
 * [ViewDescriptor] implementation for `android.widget.Button` views
 *
 */
internal open class ButtonDescriptor : q5_2() {

  private val buttonClass: Class<*> = Button::class.java

  override fun g(): Class<*>? {
    return buttonClass
  }

  final override fun j(view: View) = Type.BUTTON

}
