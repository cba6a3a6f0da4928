/*
 * LinearLayoutDescriptor subclass that reports TableRow, taken from a class literal.
 */
package app.wireframe.view;

import android.widget.TableRow;

public final class TableRowDescriptor extends LinearLayoutDescriptor {

  public final Class tableRowClass = TableRow.class;

  @Override
  public final Class getIntendedClass() {
    return tableRowClass;
  }
}
