package app.wireframe.view;

import app.ext.ClassLookup;

public final class NavigationViewDescriptor extends ScrimInsetsFrameLayoutDescriptor {

  public final Class navigationViewClass =
      ClassLookup.load("com.google.android.material.navigation.NavigationView");

  /**
   * Overrides the scrim-insets parent's getIntendedClass(), so this narrower class is reported.
   */
  @Override
  public final Class getIntendedClass() {
    return navigationViewClass;
  }
}
