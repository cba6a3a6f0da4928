/*
 * View group descriptor that reports Material's internal FlowLayout, looked up by name, as its
 * intended class.
 */
package app.wireframe.view;

import app.ext.ClassLookup;

import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewGroupDescriptor;

/**
 * Non-final; ChipGroupDescriptor extends it and overrides getIntendedClass() with ChipGroup.
 */
public class FlowLayoutDescriptor extends ViewGroupDescriptor {

  /**
   * Initialized for every instance, including each ChipGroupDescriptor when it is constructed.
   */
  public final Class flowLayoutClass =
      ClassLookup.load("com.google.android.material.internal.FlowLayout");

  @Override
  public Class getIntendedClass() {
    return flowLayoutClass;
  }
}
