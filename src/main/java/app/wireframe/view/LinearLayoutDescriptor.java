package app.wireframe.view;

import android.widget.LinearLayout;

import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewGroupDescriptor;

/**
 * Non-final base; RadioGroup, TableRow and menu descriptors override getIntendedClass() beneath it.
 */
public class LinearLayoutDescriptor extends ViewGroupDescriptor {

  public final Class linearLayoutClass = LinearLayout.class;

  @Override
  public Class getIntendedClass() {
    return linearLayoutClass;
  }
}
