package app.wireframe.view;

import app.ext.ClassLookup;

/**
 * Non-final; MaterialButtonDescriptor extends it and overrides getIntendedClass() once more.
 */
public class AppCompatButtonDescriptor extends ButtonDescriptor {

  public final Class appCompatButtonClass =
      ClassLookup.load("androidx.appcompat.widget.AppCompatButton");

  @Override
  public Class getIntendedClass() {
    return appCompatButtonClass;
  }
}
