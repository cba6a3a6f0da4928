package app.wireframe.view;

import android.widget.ListView;

import com.cisco.android.instrumentation.recording.wireframe.descriptor.a_2;

/**
 * Non-final; drop-down and recycle list descriptors override g() beneath it.
 */
public class ListViewDescriptor extends a_2 {

  public final Class listViewClass = ListView.class;

  @Override
  public Class g() {
    return listViewClass;
  }
}
