package app.wireframe.view;

import android.widget.SeekBar;

/**
 * Non-final; AppCompatSeekBarDescriptor overrides g() with the AppCompat seek bar class.
 */
public class SeekBarDescriptor2 extends SeekBarDescriptor {

  public final Class seekBarClass = SeekBar.class;

  @Override
  public Class g() {
    return seekBarClass;
  }
}
