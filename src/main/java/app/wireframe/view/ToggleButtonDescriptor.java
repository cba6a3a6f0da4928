package app.wireframe.view;

import android.widget.ToggleButton;

/**
 * Non-final; AppCompatToggleButtonDescriptor overrides getIntendedClass() with its AppCompat class.
 */
public class ToggleButtonDescriptor extends CompoundButtonDescriptor {

  public final Class toggleButtonClass = ToggleButton.class;

  @Override
  public Class getIntendedClass() {
    return toggleButtonClass;
  }
}
