package app.wireframe.view;

import android.widget.CheckBox;

/**
 * Non-final; AppCompatCheckBoxDescriptor narrows getIntendedClass() to the AppCompat check box class.
 */
public class CheckBoxDescriptor extends CompoundButtonDescriptor {

  public final Class checkBoxClass = CheckBox.class;

  @Override
  public Class getIntendedClass() {
    return checkBoxClass;
  }
}
