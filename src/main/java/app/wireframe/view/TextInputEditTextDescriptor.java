package app.wireframe.view;

import app.ext.ClassLookup;

public final class TextInputEditTextDescriptor extends EditTextDescriptor {

  public final Class textInputEditTextClass =
      ClassLookup.load("com.google.android.material.textfield.TextInputEditText");

  /**
   * Overrides the text field parent's getIntendedClass() with the Material edit text class.
   */
  @Override
  public final Class getIntendedClass() {
    return textInputEditTextClass;
  }
}
