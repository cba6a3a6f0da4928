package app.wireframe.view;

import app.ext.ClassLookup;

import com.cisco.android.instrumentation.recording.wireframe.descriptor.a_2;

/**
 * Non-final; ChipGroupDescriptor extends it and overrides g() with ChipGroup.
 */
public class FlowLayoutDescriptor extends a_2 {

  public final Class flowLayoutClass =
      ClassLookup.load("com.google.android.material.internal.FlowLayout");

  @Override
  public Class g() {
    return flowLayoutClass;
  }
}
