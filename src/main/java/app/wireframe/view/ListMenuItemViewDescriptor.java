/*
 * LinearLayoutDescriptor subclass that reports the internal ListMenuItemView instead of
 * LinearLayout, looked up by class name.
 */
package app.wireframe.view;

import app.ext.ClassLookup;

public final class ListMenuItemViewDescriptor extends LinearLayoutDescriptor {

  public final Class listMenuItemViewClass =
      ClassLookup.load("com.android.internal.view.menu.ListMenuItemView");

  @Override
  public final Class getIntendedClass() {
    return listMenuItemViewClass;
  }
}
