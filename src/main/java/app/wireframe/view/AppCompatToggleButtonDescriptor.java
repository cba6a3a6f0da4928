package app.wireframe.view;

import app.ext.ClassLookup;

public final class AppCompatToggleButtonDescriptor extends ToggleButtonDescriptor {

  public final Class appCompatToggleButtonClass =
      ClassLookup.load("androidx.appcompat.widget.AppCompatToggleButton");

  /**
   * Overrides ToggleButtonDescriptor.getIntendedClass() so the AppCompat toggle class is reported instead.
   */
  @Override
  public final Class getIntendedClass() {
    return appCompatToggleButtonClass;
  }
}
