/*
 * Frame descriptor variant that reports PopupWindow's nested PopupDecorView, looked up by name.
 */
package app.wireframe.view;

import app.ext.ClassLookup;

public final class PopupDecorViewDescriptor extends FrameDescriptor {

  public final Class popupDecorViewClass =
      ClassLookup.load("android.widget.PopupWindow$PopupDecorView");

  @Override
  public final Class getIntendedClass() {
    return popupDecorViewClass;
  }
}
