/*
 * Describes TimePicker views, keeping FrameDescriptor extraction and reporting the TIME_PICKER
 * type.
 */
package app.wireframe.view

import android.view.View
import android.widget.TimePicker
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewDescriptor
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe.Frame.Scene.Window.View.Type

/**
 * [ViewDescriptor] implementation for `android.widget.TimePicker` views
 *
 */
internal open class TimePickerDescriptor : FrameDescriptor() {

  /**
   * A direct reference, so intendedClass is never null.
   */
  private val timePickerClass: Class<*> = TimePicker::class.java

  override val intendedClass: Class<*>?
    get() = timePickerClass

  /**
   * Left open, so subclasses may report another type.
   */
  override fun getType(view: View) = Type.TIME_PICKER

}
