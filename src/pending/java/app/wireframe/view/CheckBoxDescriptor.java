package app.wireframe.view;

import android.widget.CheckBox;

/**
 * Non-final; AppCompatCheckBoxDescriptor narrows g() to the AppCompat check box class.
 */
public class CheckBoxDescriptor extends CompoundButtonDescriptor {

  public final Class checkBoxClass = CheckBox.class;

  @Override
  public Class g() {
    return checkBoxClass;
  }
}
