package app.wireframe.view;

import app.ext.ClassLookup;

/**
 * Left non-final, so getIntendedClass() here can still be overridden further down.
 */
public class AppCompatCheckBoxDescriptor extends CheckBoxDescriptor {

  public final Class appCompatCheckBoxClass =
      ClassLookup.load("androidx.appcompat.widget.AppCompatCheckBox");

  @Override
  public Class getIntendedClass() {
    return appCompatCheckBoxClass;
  }
}
