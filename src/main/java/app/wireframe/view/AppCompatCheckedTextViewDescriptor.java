/*
 * Checked text view descriptor variant that reports AppCompatCheckedTextView, looked up by class
 * name.
 */
package app.wireframe.view;

import app.ext.ClassLookup;

public final class AppCompatCheckedTextViewDescriptor extends CheckedTextViewDescriptor {

  public final Class appCompatCheckedTextViewClass =
      ClassLookup.load("androidx.appcompat.widget.AppCompatCheckedTextView");

  /**
   * Final, so no subclass can narrow the reported class further.
   */
  @Override
  public final Class getIntendedClass() {
    return appCompatCheckedTextViewClass;
  }
}
