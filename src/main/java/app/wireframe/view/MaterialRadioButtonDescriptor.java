/*
 * Narrows AppCompatRadioButtonDescriptor so that the reported class is Material's
 * MaterialRadioButton, looked up by name.
 */
package app.wireframe.view;

import app.ext.ClassLookup;

public final class MaterialRadioButtonDescriptor extends AppCompatRadioButtonDescriptor {

  /**
   * Construction runs the parent's AppCompatRadioButton lookup first.
   */
  public final Class materialRadioButtonClass =
      ClassLookup.load("com.google.android.material.radiobutton.MaterialRadioButton");

  @Override
  public final Class getIntendedClass() {
    return materialRadioButtonClass;
  }
}
