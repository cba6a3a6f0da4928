/*
 * Frame descriptor variant whose intended class is Snackbar's nested SnackbarLayout, looked up by
 * name.
 */
package app.wireframe.view;

import app.ext.ClassLookup;

public final class SnackbarLayoutDescriptor extends FrameDescriptor {

  public final Class snackbarLayoutClass =
      ClassLookup.load("com.google.android.material.snackbar.Snackbar$SnackbarLayout");

  @Override
  public final Class getIntendedClass() {
    return snackbarLayoutClass;
  }
}
