package app.wireframe.view;

import app.ext.ClassLookup;

public final class NavigationMenuItemViewDescriptor extends MenuItemViewDescriptor {

  public final Class navigationMenuItemViewClass;

  public NavigationMenuItemViewDescriptor() {
    // Looked up, but the result is not kept.
    ClassLookup.load("com.google.android.material.internal.ForegroundLinearLayout");
    // Only this second lookup is stored; getIntendedClass() returns it in place of the parent menu item view
    // class.
    this.navigationMenuItemViewClass =
        ClassLookup.load("com.google.android.material.internal.NavigationMenuItemView");
  }

  @Override
  public final Class getIntendedClass() {
    return navigationMenuItemViewClass;
  }
}
