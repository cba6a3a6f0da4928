/*
 * Extends SeekBarDescriptor2 and reports the AppCompat seek bar class instead of SeekBar.
 */
package app.wireframe.view;

import app.ext.ClassLookup;

public final class AppCompatSeekBarDescriptor extends SeekBarDescriptor2 {

  /**
   * Set after the parent's seekBarClass field, since superclass initializers run first.
   */
  public final Class appCompatSeekBarClass =
      ClassLookup.load("androidx.appcompat.widget.AppCompatSeekBar");

  @Override
  public final Class getIntendedClass() {
    return appCompatSeekBarClass;
  }
}
