package app.wireframe.view;

import app.ext.ClassLookup;

/**
 * Extends the edit-text descriptor; getIntendedClass() narrows the reported class to AppCompat's.
 */
public class AppCompatAutoCompleteTextViewDescriptor extends EditTextDescriptor {

  public final Class appCompatAutoCompleteTextViewClass =
      ClassLookup.load("androidx.appcompat.widget.AppCompatAutoCompleteTextView");

  @Override
  public Class getIntendedClass() {
    return appCompatAutoCompleteTextViewClass;
  }
}
