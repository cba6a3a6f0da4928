/*
 * Narrows ListViewDescriptor to AppCompat's DropDownListView, and MenuDropDownListViewDescriptor
 * narrows it further.
 */
package app.wireframe.view;

import app.ext.ClassLookup;

public class DropDownListViewDescriptor extends ListViewDescriptor {

  public final Class dropDownListViewClass =
      ClassLookup.load("androidx.appcompat.widget.DropDownListView");

  @Override
  public Class getIntendedClass() {
    return dropDownListViewClass;
  }
}
