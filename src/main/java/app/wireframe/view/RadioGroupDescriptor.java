/*
 * LinearLayoutDescriptor subclass that reports RadioGroup, from a class literal, instead of
 * LinearLayout.
 */
package app.wireframe.view;

import android.widget.RadioGroup;

public final class RadioGroupDescriptor extends LinearLayoutDescriptor {

  public final Class radioGroupClass = RadioGroup.class;

  @Override
  public final Class getIntendedClass() {
    return radioGroupClass;
  }
}
