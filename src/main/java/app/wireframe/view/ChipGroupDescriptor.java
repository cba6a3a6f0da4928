/*
 * Narrows FlowLayoutDescriptor so that the reported class is ChipGroup rather than FlowLayout.
 */
package app.wireframe.view;

import app.ext.ClassLookup;

public final class ChipGroupDescriptor extends FlowLayoutDescriptor {

  /**
   * The parent's flowLayoutClass is looked up as well.
   */
  public final Class chipGroupClass =
      ClassLookup.load("com.google.android.material.chip.ChipGroup");

  @Override
  public final Class getIntendedClass() {
    return chipGroupClass;
  }
}
