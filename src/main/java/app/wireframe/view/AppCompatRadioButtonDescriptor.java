/*
 * Radio button descriptor variant whose intended class is AppCompatRadioButton, looked up by name.
 */
package app.wireframe.view;

import app.ext.ClassLookup;

/**
 * Non-final, because MaterialRadioButtonDescriptor extends it and overrides getIntendedClass().
 */
public class AppCompatRadioButtonDescriptor extends RadioButtonDescriptor {

  public final Class appCompatRadioButtonClass =
      ClassLookup.load("androidx.appcompat.widget.AppCompatRadioButton");

  @Override
  public Class getIntendedClass() {
    return appCompatRadioButtonClass;
  }
}
