/*
 * Drawer layout descriptor variant that reports FixedDrawerLayout, looked up by name, as its
 * intended class.
 */
package app.wireframe.view;

import app.ext.ClassLookup;

public final class FixedDrawerLayoutDescriptor extends DrawerLayoutDescriptor {

  public final Class fixedDrawerLayoutClass =
      ClassLookup.load("androidx.drawerlayout.widget.FixedDrawerLayout");

  @Override
  public final Class getIntendedClass() {
    return fixedDrawerLayoutClass;
  }
}
