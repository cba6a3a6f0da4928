package app.wireframe.view;

import android.widget.GridView;

import com.cisco.android.instrumentation.recording.wireframe.descriptor.a_2;

public final class GridViewDescriptor extends a_2 {

  /**
   * GridView is a public platform widget, so its class literal is used.
   */
  public final Class gridViewClass = GridView.class;

  @Override
  public final Class g() {
    return gridViewClass;
  }
}
