/*
 * LinearLayoutDescriptor subclass that reports android.widget.ActionMenuView instead of
 * LinearLayout.
 */
package app.wireframe.view;

import app.ext.ClassLookup;

public final class ActionMenuViewDescriptor extends LinearLayoutDescriptor {

  /**
   * The parent's linearLayoutClass field is still initialized first, next to this one.
   */
  public final Class actionMenuViewClass =
      ClassLookup.load("android.widget.ActionMenuView");

  @Override
  public final Class getIntendedClass() {
    return actionMenuViewClass;
  }
}
