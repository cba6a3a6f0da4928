/*
 * Image button descriptor variant that reports Material's CheckableImageButton, looked up by name,
 * as its intended class.
 */
package app.wireframe.view;

import app.ext.ClassLookup;

public final class CheckableImageButtonDescriptor extends ImageButtonDescriptor {

  /**
   * Resolved once per instance, at construction.
   */
  public final Class checkableImageButtonClass =
      ClassLookup.load("com.google.android.material.internal.CheckableImageButton");

  @Override
  public final Class getIntendedClass() {
    return checkableImageButtonClass;
  }
}
