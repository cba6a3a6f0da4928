/*
 * Frame descriptor variant whose intended class is PopupWindow's nested PopupBackgroundView,
 * looked up by class name.
 */
package app.wireframe.view;

import app.ext.ClassLookup;

public final class PopupBackgroundViewDescriptor extends FrameDescriptor {

  public final Class popupBackgroundViewClass =
      ClassLookup.load("android.widget.PopupWindow$PopupBackgroundView");

  @Override
  public final Class getIntendedClass() {
    return popupBackgroundViewClass;
  }
}
