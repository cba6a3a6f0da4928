/*
 * Text view descriptor variant that reports AppCompat's ActionMenuItemView, looked up by name, as
 * its intended class.
 */
package app.wireframe.view;

import app.ext.ClassLookup;
import com.cisco.android.instrumentation.recording.wireframe.descriptor.TextViewDescriptor;

public final class ActionMenuItemViewDescriptor extends TextViewDescriptor {

  /**
   * Set once per instance, before getIntendedClass() can be called.
   */
  public final Class actionMenuItemViewClass =
      ClassLookup.load("androidx.appcompat.view.menu.ActionMenuItemView");

  @Override
  public final Class getIntendedClass() {
    return actionMenuItemViewClass;
  }
}
