/*
 * Time picker descriptor variant that reports android.widget.TextInputTimePickerView, looked up by
 * name.
 */
package app.wireframe.view;

import app.ext.ClassLookup;

public final class TextInputTimePickerDescriptor extends TimePickerDescriptor {

  public final Class timePickerViewClass =
      ClassLookup.load("android.widget.TextInputTimePickerView");

  @Override
  public final Class getIntendedClass() {
    return timePickerViewClass;
  }
}
