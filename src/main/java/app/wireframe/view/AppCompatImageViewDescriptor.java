package app.wireframe.view;

import app.ext.ClassLookup;

/**
 * Non-final: OverflowMenuButtonDescriptor extends it and overrides getIntendedClass() with its class.
 */
public class AppCompatImageViewDescriptor extends ImageViewDescriptor {

  public final Class appCompatImageViewClass =
      ClassLookup.load("androidx.appcompat.widget.AppCompatImageView");

  @Override
  public Class getIntendedClass() {
    return appCompatImageViewClass;
  }
}
