package app.wireframe.view;

import android.widget.ListView;

import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewGroupDescriptor;

/**
 * Non-final; drop-down and recycle list descriptors override getIntendedClass() beneath it.
 */
public class ListViewDescriptor extends ViewGroupDescriptor {

  public final Class listViewClass = ListView.class;

  @Override
  public Class getIntendedClass() {
    return listViewClass;
  }
}
