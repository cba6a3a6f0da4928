package app.wireframe.view

import android.widget.RadioButton

/**
 * [ViewDescriptor] implementation for `android.widget.RadioButton` views
 *
 */
internal open class RadioButtonDescriptor : CompoundButtonDescriptor() {

  private val viewClass: Class<*>? = RadioButton::class.java

  override val intendedClass: Class<*>?
    get() = viewClass

}
