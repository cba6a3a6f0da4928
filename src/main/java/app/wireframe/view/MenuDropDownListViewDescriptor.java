/*
 * Third level under ListViewDescriptor: reports MenuPopupWindow's nested MenuDropDownListView,
 * looked up by name.
 */
package app.wireframe.view;

import app.ext.ClassLookup;

public final class MenuDropDownListViewDescriptor extends DropDownListViewDescriptor {

  /**
   * Both inherited class fields are initialized before this one.
   */
  public final Class menuDropDownListViewClass =
      ClassLookup.load("android.widget.MenuPopupWindow$MenuDropDownListView");

  @Override
  public final Class getIntendedClass() {
    return menuDropDownListViewClass;
  }
}
