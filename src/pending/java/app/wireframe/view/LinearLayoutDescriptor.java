package app.wireframe.view;

import android.widget.LinearLayout;

import com.cisco.android.instrumentation.recording.wireframe.descriptor.a_2;

/**
 * Non-final base; RadioGroup, TableRow and menu descriptors override g() beneath it.
 */
public class LinearLayoutDescriptor extends a_2 {

  public final Class linearLayoutClass = LinearLayout.class;

  @Override
  public Class g() {
    return linearLayoutClass;
  }
}
