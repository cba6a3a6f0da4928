package app.wireframe.view;

import android.widget.Space;

import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewDescriptor;

public final class SpaceDescriptor extends ViewDescriptor {

  /**
   * Extends the base view descriptor directly; getIntendedClass() reports android.widget.Space.
   */
  public final Class spaceClass = Space.class;

  @Override
  public final Class getIntendedClass() {
    return spaceClass;
  }
}
