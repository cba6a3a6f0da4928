/*
 * Frame descriptor variant whose intended class is AppCompat's ActionBarContainer, looked up by
 * name.
 */
package app.wireframe.view;

import app.ext.ClassLookup;

public final class ActionBarContainerDescriptor extends FrameDescriptor {

  /**
   * Resolved once for each descriptor instance, at construction.
   */
  public final Class actionBarContainerClass =
      ClassLookup.load("androidx.appcompat.widget.ActionBarContainer");

  @Override
  public final Class getIntendedClass() {
    return actionBarContainerClass;
  }
}
