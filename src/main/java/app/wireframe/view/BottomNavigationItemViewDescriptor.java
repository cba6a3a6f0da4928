package app.wireframe.view;

import app.ext.ClassLookup;

public final class BottomNavigationItemViewDescriptor extends FrameDescriptor {

  /**
   * Reported through the frame descriptor parent; getIntendedClass() returns this Material item view.
   */
  public final Class bottomNavigationItemViewClass =
      ClassLookup.load(
          "com.google.android.material.bottomnavigation.BottomNavigationItemView");

  @Override
  public final Class getIntendedClass() {
    return bottomNavigationItemViewClass;
  }
}
