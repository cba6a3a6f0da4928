package app.wireframe.view;

import app.ext.ClassLookup;

public final class MaterialButtonDescriptor extends AppCompatButtonDescriptor {

  public final Class materialButtonClass =
      ClassLookup.load("com.google.android.material.button.MaterialButton");

  /**
   * Overrides AppCompatButtonDescriptor.getIntendedClass(); the most specific class is the one returned.
   */
  @Override
  public final Class getIntendedClass() {
    return materialButtonClass;
  }
}
