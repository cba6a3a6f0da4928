/*
 * Direct ViewGroupDescriptor subclass whose intended class is GridView, taken from a class literal
 * rather than looked up.
 */
package app.wireframe.view;

import android.widget.GridView;

import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewGroupDescriptor;

public final class GridViewDescriptor extends ViewGroupDescriptor {

  public final Class gridViewClass = GridView.class;

  @Override
  public final Class getIntendedClass() {
    return gridViewClass;
  }
}
