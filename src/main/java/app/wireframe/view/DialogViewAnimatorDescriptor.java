package app.wireframe.view;

import app.ext.ClassLookup;

public final class DialogViewAnimatorDescriptor extends ViewAnimatorDescriptor {

  public final Class dialogViewAnimatorClass =
      ClassLookup.load("com.android.internal.widget.DialogViewAnimator");

  /**
   * Overrides ViewAnimatorDescriptor.getIntendedClass(), which would otherwise report the plain ViewAnimator.
   */
  @Override
  public final Class getIntendedClass() {
    return dialogViewAnimatorClass;
  }
}
