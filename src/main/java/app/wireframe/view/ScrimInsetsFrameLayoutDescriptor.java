package app.wireframe.view;

import app.ext.ClassLookup;

/**
 * Non-final because NavigationViewDescriptor extends it and overrides getIntendedClass() again.
 */
public class ScrimInsetsFrameLayoutDescriptor extends FrameDescriptor {

  public final Class scrimInsetsFrameLayoutClass =
      ClassLookup.load("com.google.android.material.internal.ScrimInsetsFrameLayout");

  @Override
  public Class getIntendedClass() {
    return scrimInsetsFrameLayoutClass;
  }
}
