/*
 * Narrows ListViewDescriptor to AlertController's nested RecycleListView, looked up by name rather
 * than through a class literal.
 */
package app.wireframe.view;

import app.ext.ClassLookup;

public final class RecycleListViewDescriptor extends ListViewDescriptor {

  public final Class recycleListViewClass =
      ClassLookup.load("androidx.appcompat.app.AlertController$RecycleListView");

  @Override
  public final Class getIntendedClass() {
    return recycleListViewClass;
  }
}
