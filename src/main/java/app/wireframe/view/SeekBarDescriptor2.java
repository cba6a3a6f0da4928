package app.wireframe.view;

import android.widget.SeekBar;

/**
 * Non-final; AppCompatSeekBarDescriptor overrides getIntendedClass() with the AppCompat seek bar class.
 */
public class SeekBarDescriptor2 extends SeekBarDescriptor {

  public final Class seekBarClass = SeekBar.class;

  @Override
  public Class getIntendedClass() {
    return seekBarClass;
  }
}
